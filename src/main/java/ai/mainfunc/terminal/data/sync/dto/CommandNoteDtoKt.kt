@file:JvmName("CommandNoteDtoKt")

package ai.mainfunc.terminal.data.sync.dto

import java.security.MessageDigest
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.longOrNull

/**
 * Manual encode/decode for command-note records. Any field without a dedicated property is
 * captured into [CloudCommandNote.extras] and written back verbatim.
 */

private fun JsonPrimitive.contentOrNull(): String? = if (isString) content else null

private val COMMAND_NOTE_KNOWN_KEYS =
    setOf("id", "host_id", "command_id", "text", "color", "sort_key", "updated_at")

/** Server-managed keys — never part of [CloudCommandNote.extras]. */
private val COMMAND_NOTE_SERVER_KEYS =
    setOf("cogen_id", "_rid", "_self", "_etag", "_attachments", "_ts", "base_updated_at")

fun decodeCommandNote(obj: JsonObject): CloudCommandNote? {
    // A missing or non-string id, host_id or command_id drops the whole record.
    val id = (obj["id"] as? JsonPrimitive)?.contentOrNull() ?: return null
    val hostId = (obj["host_id"] as? JsonPrimitive)?.contentOrNull() ?: return null
    val commandId = (obj["command_id"] as? JsonPrimitive)?.contentOrNull() ?: return null
    // Both known and server keys are left out, so a re-encode never sends stale server fields or
    // duplicates named ones.
    val extras = obj.filterKeys { it !in COMMAND_NOTE_KNOWN_KEYS && it !in COMMAND_NOTE_SERVER_KEYS }.toMutableMap()
    return CloudCommandNote(
        id = id,
        hostId = hostId,
        commandId = commandId,
        text = (obj["text"] as? JsonPrimitive)?.contentOrNull().orEmpty(),
        color = (obj["color"] as? JsonPrimitive)?.contentOrNull(),
        sortKey = (obj["sort_key"] as? JsonPrimitive)?.contentOrNull().orEmpty(),
        updatedAt = (obj["updated_at"] as? JsonPrimitive)?.longOrNull ?: 0L,
        extras = JsonObject(extras).takeIf { extras.isNotEmpty() },
    )
}

/**
 * Builds the `Data` for a note upsert. Extras are written first so the named fields win;
 * `color` is omitted when blank, and [baseUpdatedAt] is sent as `base_updated_at`.
 */
fun encodeUpsertNoteData(note: CloudCommandNote, baseUpdatedAt: Long): JsonObject =
    buildJsonObject {
        note.extras?.forEach { (key, value) -> put(key, value) }
        put("id", JsonPrimitive(note.id))
        put("host_id", JsonPrimitive(note.hostId))
        put("command_id", JsonPrimitive(note.commandId))
        put("text", JsonPrimitive(note.text))
        note.color?.takeIf { it.isNotBlank() }?.let { put("color", JsonPrimitive(it)) }
        put("sort_key", JsonPrimitive(note.sortKey))
        // Upserts send the caller's base_updated_at but never updated_at.
        put("base_updated_at", JsonPrimitive(baseUpdatedAt))
    }

/** Builds the `Data` for a note delete. */
fun encodeDeleteNoteData(id: String, baseUpdatedAt: Long): JsonObject =
    buildJsonObject {
        put("id", JsonPrimitive(id))
        put("base_updated_at", JsonPrimitive(baseUpdatedAt))
    }

/**
 * Encodes a note as a full record including `updated_at`. Extras are written first so the
 * named fields always override any same-named extra; `color` is omitted when blank.
 */
fun encodeCommandNoteRecord(note: CloudCommandNote): JsonObject = buildJsonObject {
    note.extras?.forEach { (key, value) -> put(key, value) }
    put("id", JsonPrimitive(note.id))
    put("host_id", JsonPrimitive(note.hostId))
    put("command_id", JsonPrimitive(note.commandId))
    put("text", JsonPrimitive(note.text))
    note.color?.takeIf { it.isNotBlank() }?.let { put("color", JsonPrimitive(it)) }
    put("sort_key", JsonPrimitive(note.sortKey))
    put("updated_at", JsonPrimitive(note.updatedAt))
}

/**
 * Host-id variants under which notes of this host may be stored: the bare host id and, when
 * the host has a non-blank `mesh_device_id` in its extra, also `mesh-<deviceId>`.
 */
fun CloudHost.commandNoteHostIds(): Set<String> {
    // A non-string mesh_device_id is ignored, the same as a missing one.
    val meshDeviceId = (extra?.get("mesh_device_id") as? JsonPrimitive)?.takeIf { it.isString }?.content
    return if (meshDeviceId.isNullOrBlank()) {
        setOf(id)
    } else {
        setOf(id, "mesh-$meshDeviceId")
    }
}

/**
 * The host_id a new note for this host should use: the host_id of the first existing note,
 * else the bare host id.
 */
fun CloudHost.preferredNoteHostId(existing: List<CloudCommandNote>): String =
    existing.firstOrNull()?.hostId ?: id

/**
 * Notes in [all] stored under any host-id variant of [host] for [commandId], ordered by
 * sort key, then id.
 */
fun commandNoteRecordsFor(
    all: List<CloudCommandNote>,
    host: CloudHost,
    commandId: String,
): List<CloudCommandNote> {
    val hostIds = host.commandNoteHostIds()
    return all
        .filter { it.hostId in hostIds && it.commandId == commandId }
        .sortedWith(compareBy({ it.sortKey }, { it.id }))
}

/**
 * The digits are in ascending ASCII order, so plain string comparison (as in sortKey sorting)
 * orders ranks the same way as their digit values.
 */
private const val RANK_DIGITS = "0123456789abcdefghijklmnopqrstuvwxyz"
private const val RANK_BASE = RANK_DIGITS.length

/**
 * A base-36 digit string ("rank") that sorts strictly after [lo] and, when given, before [hi].
 * A null [lo] means the start; a null [hi] means no upper bound.
 */
fun rankBetween(lo: String?, hi: String?): String {
    // A missing lo is read as an empty string, and any position past the end of lo counts as digit
    // 0.
    val loStr = lo ?: ""
    var hiStr = hi
    // Equal bounds are rejected, since no rank sorts strictly between them.
    if (hiStr != null && loStr >= hiStr) {
        throw IllegalArgumentException("rankBetween: bounds out of order lo:$loStr hi:$hiStr")
    }

    val sb = StringBuilder()
    var i = 0
    while (true) {
        val loDigit = if (i < loStr.length) RANK_DIGITS.indexOf(loStr[i]) else 0
        val hiDigit = if (hiStr != null && i < hiStr.length) RANK_DIGITS.indexOf(hiStr[i]) else RANK_BASE

        // If the gap is 0, the digit is shared and the next position decides. If it is 1, lo's
        // digit is kept and the next position is free up to the base.
        val gap = hiDigit - loDigit
        if (gap > 1) {
            // Example: rankBetween("a", "c") gives "b" (10 and 12 give 11), and rankBetween("a",
            // "b") gives "ai" ("a", then the midpoint of 0 and 36, which is 18).
            sb.append(RANK_DIGITS[(loDigit + hiDigit) / 2])
            return sb.toString()
        }

        sb.append(RANK_DIGITS[loDigit])

        if (gap == 1) {
            // The prefix is now below hi, so only lo bounds the remaining digits.
            hiStr = null
        }

        i += 1
    }
}

/** [count] ascending ranks, each placed after the previous one. */
fun initialRanks(count: Int): List<String> =
    buildList(count) {
        var prev: String? = null
        repeat(count) {
            // With no upper bound each rank is the midpoint above the previous one.
            // initialRanks(3) gives "i", "r", "v".
            prev = rankBetween(prev, null)
            add(prev!!)
        }
    }

const val NS_COMMAND_NOTE = "8b708abf-621b-57c5-adf8-26010dc251fa"

/**
 * A stable id for a migrated command note: `uuid5(NS_COMMAND_NOTE, "host_id:command_id:index:text")`,
 * so the same input always yields the same id.
 */
fun migrationNoteId(hostId: String, commandId: String, index: Int, text: String): String =
    uuid5(NS_COMMAND_NOTE, "$hostId:$commandId:$index:$text")

fun uuid5(namespace: String, name: String): String {
    val nsBytes = UUID.fromString(namespace).let { ns ->
        val b = ByteArray(16)
        var msb = ns.mostSignificantBits
        var lsb = ns.leastSignificantBits
        // The namespace is written big-endian, matching the UUID's text order, so the hash input
        // matches other uuid5 implementations.
        for (i in 7 downTo 0) { b[i] = (msb and 0xff).toByte(); msb = msb shr 8 }
        for (i in 15 downTo 8) { b[i] = (lsb and 0xff).toByte(); lsb = lsb shr 8 }
        b
    }
    val nameBytes = name.toByteArray(Charsets.UTF_8)
    val data = ByteArray(nsBytes.size + nameBytes.size)
    nsBytes.copyInto(data)
    nameBytes.copyInto(data, nsBytes.size)
    // Only the first 16 of SHA-1's 20 bytes are used. Changing NS_COMMAND_NOTE or the name format
    // changes every id that migrationNoteId derives.
    val digest = MessageDigest.getInstance("SHA-1").digest(data)
    val b = digest.copyOf(16)
    // The top nibble of byte 6 is set to 5 and the top two bits of byte 8 to 10, as RFC 4122
    // requires.
    b[6] = ((b[6].toInt() and 0x0f) or 0x50).toByte() // version 5
    b[8] = ((b[8].toInt() and 0x3f) or 0x80).toByte() // RFC 4122 variant
    var msb = 0L; for (i in 0 until 8) msb = (msb shl 8) or (b[i].toLong() and 0xff)
    var lsb = 0L; for (i in 8 until 16) lsb = (lsb shl 8) or (b[i].toLong() and 0xff)
    return UUID(msb, lsb).toString()
}
