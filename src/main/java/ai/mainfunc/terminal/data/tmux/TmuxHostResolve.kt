package ai.mainfunc.terminal.data.tmux

import ai.mainfunc.terminal.data.mesh.meshExtra
import ai.mainfunc.terminal.data.mesh.isMeshHost
import ai.mainfunc.terminal.data.sync.dto.CloudHost

private const val LEGACY_MESH_HOST_ID_PREFIX = "mesh-"

/**
 * Resolve a session's `hostId` to its [CloudHost] row. Exact id match
 * wins; otherwise a legacy `mesh-<deviceId>` id resolves to the mesh
 * row carrying that deviceId. Null ⇒ no row (stale reference).
 * Ambiguous deviceId matches resolve to null.
 */
fun resolveTmuxHost(hostId: String, hosts: List<CloudHost>): CloudHost? {
    // Exact id first, so a row whose own id is "mesh-42" wins over a mesh row carrying deviceId
    // "42".
    hosts.firstOrNull { it.id == hostId }?.let { return it }
    val deviceId = legacyMeshDeviceId(hostId) ?: return null
    // singleOrNull gives null for zero or several matching rows, so a deviceId shared by two mesh
    // rows never picks one at random.
    return hosts.filter { it.isMeshHost && it.meshExtra?.deviceId == deviceId }.singleOrNull()
}

/** Extract `<deviceId>` from a legacy `mesh-<deviceId>` host id (digits only). */
fun legacyMeshDeviceId(hostId: String): String? {
    if (!hostId.startsWith(LEGACY_MESH_HOST_ID_PREFIX)) return null
    val suffix = hostId.removePrefix(LEGACY_MESH_HOST_ID_PREFIX).takeIf { it.isNotEmpty() } ?: return null
    // For example, "mesh-42" gives "42", while "mesh-4a" gives null.
    return suffix.takeIf { s -> s.all { it.isDigit() } }
}
