package ai.mainfunc.terminal.data.mesh

/**
 * Extras keys holding mesh-specific state. Keys are namespaced `mesh_*`.
 */
object MeshExtraKey {
    const val PUBKEY = "mesh_pubkey"
    const val DEVICE_ID = "mesh_device_id"
    const val HOSTNAME = "mesh_hostname"
    const val OS = "mesh_os"
    const val NO_INBOUND = "mesh_no_inbound"
    const val OWNER_COGEN = "mesh_owner_cogen"
    const val TOMBSTONE_AT = "mesh_tombstone_at"
    /**
     * Unlike the other keys here, this one carries no mesh_ prefix.
     */
    const val HOST_TYPE = "host_type"
}
