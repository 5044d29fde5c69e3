package ai.mainfunc.terminal.data.mesh

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The mesh metadata stored in a host row's `extra` JSON under `mesh_*` keys:
 *
 *  - `mesh_device_id` — [deviceId].
 *  - `mesh_pubkey` — [pubkey].
 *  - `mesh_owner_cogen` — [ownerCogen].
 *  - `mesh_os` — [os].
 *  - `mesh_hostname` — [hostname].
 *  - `mesh_no_inbound` — `"true"` iff [noInbound]; absent otherwise.
 */
data class MeshHostExtra(
    val deviceId: String? = null,
    val pubkey: String? = null,
    val ownerCogen: String? = null,
    val os: String? = null,
    val hostname: String? = null,
    val noInbound: Boolean = false,
) {
    /**
     * Writes the present (non-null) `mesh_*` fields into [extra] in place: present values
     * overwrite, absent keys are left untouched.
     */
    fun writeInto(extra: MutableMap<String, JsonElement>) {
        // Each key is written only when its field is non-null, so a null field never removes a
        // value already in extra.
        deviceId?.let { extra["mesh_device_id"] = JsonPrimitive(it) }
        pubkey?.let { extra["mesh_pubkey"] = JsonPrimitive(it) }
        ownerCogen?.let { extra["mesh_owner_cogen"] = JsonPrimitive(it) }
        os?.let { extra["mesh_os"] = JsonPrimitive(it) }
        hostname?.let { extra["mesh_hostname"] = JsonPrimitive(it) }
        // A false noInbound removes mesh_no_inbound, so the key is absent unless noInbound is true.
        if (noInbound) extra["mesh_no_inbound"] = JsonPrimitive("true") else extra.remove("mesh_no_inbound")
    }

    companion object {
        /** All `mesh_*` metadata of a host row, or null when the row has no `mesh_*` key. */
        fun from(extra: JsonObject?): MeshHostExtra? {
            // Set by any mesh_* key, even one whose value is JSON null or not a primitive. A row
            // holding only "mesh_os": null still yields an all-null MeshHostExtra, not null.
            var found = false
            var deviceId: String? = null
            var pubkey: String? = null
            var ownerCogen: String? = null
            var os: String? = null
            var hostname: String? = null
            var noInbound = false
            extra?.forEach { (key, value) ->
                val s = (value as? JsonPrimitive)?.contentOrNull
                when (key) {
                    "mesh_device_id" -> { deviceId = s; found = true }
                    "mesh_pubkey" -> { pubkey = s; found = true }
                    "mesh_owner_cogen" -> { ownerCogen = s; found = true }
                    "mesh_os" -> { os = s; found = true }
                    "mesh_hostname" -> { hostname = s; found = true }
                    "mesh_no_inbound" -> { noInbound = s.equals("true", ignoreCase = true); found = true }
                }
            }
            return if (found) MeshHostExtra(deviceId, pubkey, ownerCogen, os, hostname, noInbound) else null
        }
    }
}
