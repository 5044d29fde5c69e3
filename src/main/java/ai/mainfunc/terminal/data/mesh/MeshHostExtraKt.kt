@file:JvmName("MeshHostExtraKt")

package ai.mainfunc.terminal.data.mesh

import ai.mainfunc.terminal.data.sync.dto.CloudHost
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** `host_type` of mesh rows. */
const val HOST_TYPE_GENSPARK_MESH = "genspark-mesh"

/** `host_type` of platform-grant rows. */
const val HOST_TYPE_GENSPARK_PLATFORM = "genspark-platform"

/** This row's `host_type`, defaulting to `ssh` when unset or empty. */
val CloudHost.hostType: String get() = (extra?.get("host_type") as? JsonPrimitive)?.contentOrNull?.ifEmpty { null } ?: "ssh"

/** True for mesh rows. */
val CloudHost.isMeshHost: Boolean get() = hostType == HOST_TYPE_GENSPARK_MESH

/** True for platform-grant rows. */
val CloudHost.isPlatformGrantHost: Boolean get() = hostType == HOST_TYPE_GENSPARK_PLATFORM

/** This row's mesh metadata, or null on a non-mesh row. */
val CloudHost.meshExtra: MeshHostExtra? get() = MeshHostExtra.from(extra)

/**
 * Maps a platform string (`darwin-25.x`, `win…`, or a plain `android`/`ios`) to its
 * [MeshOsPlatform] by the prefix before the first `-`. Null for a null/blank input;
 * an unrecognized prefix is [MeshOsPlatform.UNKNOWN].
 */
fun meshOsPlatformOf(raw: String?): MeshOsPlatform? {
    // A blank string gives null, not UNKNOWN.
    if (raw.isNullOrBlank()) return null
    // Split happens before trim. " Darwin-25.1" gives "darwin", which maps to MACOS. "android" has
    // no '-', so the whole string is the prefix.
    val prefix = raw.substringBefore('-').trim().lowercase()
    return when (prefix) {
        "darwin", "macos" -> MeshOsPlatform.MACOS
        "win", "windows" -> MeshOsPlatform.WINDOWS
        "linux" -> MeshOsPlatform.LINUX
        "android" -> MeshOsPlatform.ANDROID
        "ios" -> MeshOsPlatform.IOS
        else -> MeshOsPlatform.UNKNOWN
    }
}

/**
 * Merges [meshKeys] over the row's [existing] `extra`, with `mesh_tombstone_at`
 * stripped from the existing keys.
 */
fun meshSelfHostExtra(existing: JsonObject?, meshKeys: Map<String, JsonElement>): JsonObject {
    // Insertion order keeps the existing keys first. A key in meshKeys replaces the existing value
    // in place.
    val map = LinkedHashMap<String, JsonElement>()
    existing?.let { map.putAll(it) }
    // Removed before putAll, so a mesh_tombstone_at supplied in meshKeys is kept.
    map.remove("mesh_tombstone_at")
    map.putAll(meshKeys)
    return JsonObject(map)
}
