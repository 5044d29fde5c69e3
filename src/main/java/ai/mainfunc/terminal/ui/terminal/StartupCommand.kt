package ai.mainfunc.terminal.ui.terminal

import kotlinx.serialization.json.JsonObject
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.copy
import app.vault.crypto.VaultValues
import ai.mainfunc.terminal.vault.VaultUnlockState
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.longOrNull
import java.util.UUID
import kotlin.math.max

data class StartupCommand(
    val id: String,
    val name: String,
    val command: String,
    val commandOriginal: String? = null,
    val singleton: Boolean? = null,
    // Used only when singleton=true.
    val ephemeral: Boolean? = null,
    val lastUsedAt: Long? = null,
    val notes: List<CommandNote> = emptyList(),
    val pinnedPaths: List<String> = emptyList(),
    val updatedAt: Long? = null,
    val extras: JsonObject? = null,
) {
    /**
     * Both flags are nullable and null counts as false, so auto-delete needs each set explicitly
     * to true.
     */
    val shouldAutoDeleteOnCleanExit: Boolean
        get() = singleton == true && ephemeral == true
}

/** Canonical palette for [CommandNote.color]. */
val NOTE_COLOR_KEYS: List<String> = listOf("red", "orange", "yellow", "green", "blue", "purple")

/** Per-command keys decoded into [StartupCommand] fields; any other key is kept in [StartupCommand.extras]. */
private val STARTUP_COMMAND_KNOWN_KEYS: Set<String> = setOf(
    "id", "name", "command", "singleton", "ephemeral", "last_used_at", "note", "notes", "pinned_paths", "updated_at",
)

/**
 * Pure helpers for the multiple-startup-command model.
 *
 * Storage shape: the [CloudHost] row keeps `extra.startup_commands` as an array and keeps the
 * legacy singular `command` column mirroring the first command. A legacy singular `note`
 * decodes into a one-note `notes` list.
 */

/** Schema-extra key holding the serialized [StartupCommand] array. */
const val EXTRA_KEY_STARTUP_COMMANDS = "startup_commands"

/** Minimum spacing between persisted `last_used_at` bumps for the same command. */
const val LAST_USED_THROTTLE_MS = 60_000L

/** A fresh client-generated command id (RFC 4122 string). */
fun newStartupCommandId(): String = UUID.randomUUID().toString()

/**
 * Hydrate a stored command list: missing ids are filled in. When the list is null or empty,
 * fall back to the legacy singular command [legacy] (if not blank), else empty.
 */
internal fun hydrateStartupCommands(
    list: List<StartupCommand>?,
    legacy: String?,
): List<StartupCommand> {
    // Existing ids are kept and only empty ones are filled. The legacy fallback mints a new id on
    // every call, so two calls on the same legacy row give different ids.
    if (!list.isNullOrEmpty()) return list.map { it.copy(id = it.id.ifEmpty(::newStartupCommandId)) }
    if (!legacy.isNullOrBlank()) return listOf(StartupCommand(id = newStartupCommandId(), name = "", command = legacy))
    return emptyList()
}

/** Local-shadow write: drop blank-command rows and normalize ids/names. Ciphertext passes through. */
internal fun cleanStartupCommands(list: List<StartupCommand>): List<StartupCommand> =
    list.filter { it.command.isNotBlank() || !it.commandOriginal.isNullOrEmpty() }
        .map { it.copy(id = it.id.ifEmpty(::newStartupCommandId), name = it.name.trim()) }

/** Read the command list out of a host's schema-[extra] JSON. Unknown per-command keys are
 *  preserved into [StartupCommand.extras]. Legacy `note` folds into a one-note list. */
internal fun decodeStartupCommands(extra: JsonObject?): List<StartupCommand> {
    // A missing key or a non-array value yields an empty list, which lets callers fall back to the
    // legacy column.
    val arr = extra?.get(EXTRA_KEY_STARTUP_COMMANDS) as? JsonArray ?: return emptyList()
    return arr.mapNotNull { el ->
        val o = el as? JsonObject ?: return@mapNotNull null
        // An entry whose `command` is absent or not a primitive is dropped entirely, rather than
        // kept with a blank command.
        val command = (o["command"] as? JsonPrimitive)?.contentOrNullSafe() ?: return@mapNotNull null
        // `note` is a known key, so a legacy singular note is never copied into extras and cannot
        // be re-emitted by the encoder.
        val unknown = o.filterKeys { it !in STARTUP_COMMAND_KNOWN_KEYS }
        StartupCommand(
            id = (o["id"] as? JsonPrimitive)?.contentOrNullSafe() ?: newStartupCommandId(),
            name = (o["name"] as? JsonPrimitive)?.contentOrNullSafe() ?: "",
            command = command,
            // Absent or non-boolean value leaves the flag unknown (null) instead of coercing to false.
            singleton = (o["singleton"] as? JsonPrimitive)?.contentOrNullSafe()?.toBooleanStrictOrNull(),
            ephemeral = (o["ephemeral"] as? JsonPrimitive)?.contentOrNullSafe()?.toBooleanStrictOrNull(),
            lastUsedAt = (o["last_used_at"] as? JsonPrimitive)?.longOrNull,
            notes = decodeStartupCommandNotes(o),
            pinnedPaths = (o["pinned_paths"] as? JsonArray)
                ?.mapNotNull { (it as? JsonPrimitive)?.contentOrNullSafe() } ?: emptyList(),
            updatedAt = (o["updated_at"] as? JsonPrimitive)?.longOrNull,
            extras = if (unknown.isEmpty()) null else JsonObject(unknown),
        )
    }
}

/** Decode the `notes` array, accepting both object entries and bare-string entries, plus the
 *  legacy singular `note` as a one-note fold.
 */
private fun decodeStartupCommandNotes(o: JsonObject): List<CommandNote> {
    // When a `notes` array is present, even an empty one, the legacy `note` is ignored.
    val arr = o["notes"] as? JsonArray
    if (arr != null) return arr.mapNotNull { el ->
        when (el) {
            is JsonPrimitive -> el.contentOrNullSafe()?.let { CommandNote(it) }
            is JsonObject -> {
                // An object note without a text primitive is dropped. Its color is kept as stored
                // and is not checked against NOTE_COLOR_KEYS.
                val text = (el["text"] as? JsonPrimitive)?.contentOrNullSafe() ?: return@mapNotNull null
                CommandNote(text, (el["color"] as? JsonPrimitive)?.contentOrNullSafe())
            }
            else -> null
        }
    }
    val legacy = (o["note"] as? JsonPrimitive)?.contentOrNullSafe()
    return if (legacy != null) listOf(CommandNote(legacy)) else emptyList()
}

/** Serialize a command list for the schema-[extra] array. The legacy singular `note` is no
 *  longer emitted (folded into `notes` on decode). */
internal fun encodeStartupCommands(list: List<StartupCommand>): JsonArray = buildJsonArray {
    for (s in list) add(buildJsonObject {
        // Spill unknown per-command keys first so known fields authoritatively win.
        s.extras?.forEach { (k, v) -> put(k, v) }
        put("id", JsonPrimitive(s.id))
        put("name", JsonPrimitive(s.name))
        put("command", JsonPrimitive(s.command))
        // Only emit flags that have been explicitly set (null = unknown).
        s.singleton?.let { put("singleton", JsonPrimitive(it)) }
        s.ephemeral?.let { put("ephemeral", JsonPrimitive(it)) }
        s.lastUsedAt?.let { put("last_used_at", JsonPrimitive(it)) }
        // `notes` and `pinned_paths` are always written, possibly as empty arrays. Blank entries
        // are dropped, the same filters startupCommandContentEquals applies.
        put("notes", buildJsonArray {
            for (n in s.notes.filter { it.text.isNotBlank() }) add(buildJsonObject {
                put("text", JsonPrimitive(n.text))
                n.color?.takeIf { it.isNotBlank() }?.let { put("color", JsonPrimitive(it)) }
            })
        })
        put("pinned_paths", buildJsonArray {
            for (p in s.pinnedPaths.filter { it.isNotBlank() }) add(JsonPrimitive(p))
        })
        // Stamp only when set.
        s.updatedAt?.let { put("updated_at", JsonPrimitive(it)) }
    })
}

/**
 * The canonical list to persist to the cloud-synced anchor (`extra`). Ciphertext-held commands
 * (`command` blank, `commandOriginal` set) are written back with their parked ciphertext as
 * `command`, so it is never erased. Names trimmed, blanks with no ciphertext dropped, ids filled,
 * `commandOriginal` cleared.
 */
internal fun persistableStartupCommands(list: List<StartupCommand>): List<StartupCommand> =
    list.mapNotNull { c ->
        if (c.command.isNotBlank()) c.copy(id = c.id.ifEmpty(::newStartupCommandId), name = c.name.trim(), commandOriginal = null)
        else if (!c.commandOriginal.isNullOrEmpty()) c.copy(id = c.id.ifEmpty(::newStartupCommandId), name = c.name.trim(), command = c.commandOriginal, commandOriginal = null)
        else null
    }

/**
 * Write [commands] (through [persistableStartupCommands]) into the host's `extra` and legacy
 * `command` column, moving `updatedAt` to [nowMs] or past its previous value.
 */
internal fun CloudHost.writingStartupCommands(commands: List<StartupCommand>, nowMs: Long = System.currentTimeMillis()): CloudHost {
    val persistable = persistableStartupCommands(commands)
    // updatedAt becomes max(nowMs, old + 1), so it always rises even when the clock is behind.
    // Stored 1000 with now 900 gives 1001; stored 1000 with now 5000 gives 5000.
    return copy(
        startupCommand = persistable.firstOrNull()?.command ?: "",
        extra = encodeHostExtra(persistable, extra),
        updatedAt = max(nowMs, updatedAt + 1),
    )
}

/** Command text as it would be persisted: `command`, else the parked ciphertext. */
private fun StartupCommand.persistedCommandText(): String = command.ifBlank { commandOriginal ?: "" }

/**
 * These filters match the encoder, so content equality compares what would actually be persisted.
 */
private fun StartupCommand.normalizedNotes(): List<CommandNote> = notes.filter { it.text.isNotBlank() }
private fun StartupCommand.normalizedPins(): List<String> = pinnedPaths.filter { it.isNotBlank() }

/** Canonical startup-command equality that ignores only sync-engine stamps. */
fun startupCommandContentEquals(a: StartupCommand, b: StartupCommand): Boolean =
    a.name.trim() == b.name.trim() &&
        a.persistedCommandText() == b.persistedCommandText() &&
        a.singleton == b.singleton &&
        a.ephemeral == b.ephemeral &&
        a.normalizedNotes() == b.normalizedNotes() &&
        a.normalizedPins() == b.normalizedPins()

/**
 * Stamp content edits after id hydration. Identical content keeps its previous timestamp;
 * changed or new commands are stamped with [nowMs].
 */
fun stampStartupCommandContentEdits(
    previous: List<StartupCommand>,
    next: List<StartupCommand>,
    nowMs: Long,
): List<StartupCommand> {
    // With duplicate ids, associateBy keeps the last one as the prior.
    val old = previous.associateBy { it.id }
    return next.map { command ->
        val prior = old[command.id]
        if (prior != null && startupCommandContentEquals(prior, command)) {
            // Equality ignores lastUsedAt and updatedAt, so a last-used bump alone never restamps
            // content. An unchanged command keeps its previous stamp, even a null one.
            command.copy(updatedAt = prior.updatedAt)
        } else {
            command.copy(updatedAt = nowMs)
        }
    }
}

/** Schema-extra key holding the startup-command deletion markers. */
internal const val EXTRA_KEY_DELETED_STARTUP_COMMANDS = "deleted_startup_commands"

/** Append a deletion marker to host-level schema extra so cloud merges can prevent resurrection.
 *  An earlier marker for the same id is replaced. */
internal fun appendStartupCommandTombstone(extra: JsonObject?, commandId: String, deletedAtMs: Long): JsonObject {
    // Markers that are not objects or have no id never equal commandId, so they survive the
    // filter. The new marker is appended last.
    val kept = (extra?.get(EXTRA_KEY_DELETED_STARTUP_COMMANDS) as? JsonArray)
        ?.filter { ((it as? JsonObject)?.get("id") as? JsonPrimitive)?.contentOrNullSafe() != commandId }
        .orEmpty()
    val marker = buildJsonObject {
        put("id", JsonPrimitive(commandId))
        put("deleted_at", JsonPrimitive(deletedAtMs))
    }
    return JsonObject(buildMap<String, JsonElement> {
        // Every other extra key, including the startup_commands array, is carried over unchanged.
        putAll(extra.orEmpty().filterKeys { it != EXTRA_KEY_DELETED_STARTUP_COMMANDS })
        put(EXTRA_KEY_DELETED_STARTUP_COMMANDS, JsonArray(kept + marker))
    })
}

/**
 * Collapse duplicate command text for display. For each distinct command text the row with the
 * most notes wins, then the newest `updatedAt`, then the later position; the result follows the
 * order in which each command text first appears.
 */
fun dedupeStartupCommandsForDisplay(commands: List<StartupCommand>): List<StartupCommand> {
    data class Candidate(val entry: StartupCommand, val notes: Int, val stamp: Long, val index: Int)

    val order = mutableListOf<String>()
    val best = HashMap<String, Candidate>()
    commands.forEachIndexed { index, command ->
        val candidate = Candidate(command, command.notes.size, command.updatedAt ?: Long.MIN_VALUE, index)
        val current = best[command.command]
        if (current == null) {
            order.add(command.command)
            best[command.command] = candidate
        } else if (compareValuesBy(candidate, current, { it.notes }, { it.stamp }, { it.index }) > 0) {
            best[command.command] = candidate
        }
    }
    // best is filled whenever order grows, so mapNotNull drops nothing here. It only satisfies the
    // nullable map lookup.
    return order.mapNotNull { best[it]?.entry }
}

/** Ids of every command whose text equals that of the command [commandId] (itself included).
 *  Empty when no command has that id. */
fun startupCommandIdsSharingCommand(commands: List<StartupCommand>, commandId: String): List<String> {
    val target = commands.firstOrNull { it.id == commandId } ?: return emptyList()
    return commands.filter {
        // Matching is on exact stored text with no trimming, so vaulted entries compare as
        // ciphertext.
        it.command == target.command
    }.map { it.id }
}

/** Remove the commands [commandIds] and record a deletion marker for each of them. */
fun CloudHost.deletingStartupCommands(commandIds: List<String>, nowMs: Long = System.currentTimeMillis()): CloudHost {
    // The set serves the filter. The loop walks the list so each requested id gets a marker.
    val ids = commandIds.toSet()
    val remaining = resolveStartupCommandsRaw().filter { it.id !in ids }
    var tombstoned: JsonObject? = extra
    for (id in commandIds) {
        tombstoned = appendStartupCommandTombstone(tombstoned, id, nowMs)
    }
    // Markers go into the copied extra before the write, so writingStartupCommands builds on an
    // extra that already holds them. Duplicate ids in commandIds only replace their own marker.
    return copy(extra = tombstoned).writingStartupCommands(remaining, nowMs)
}

/** Remove the command [commandId] and record a deletion marker for it. */
fun CloudHost.deletingStartupCommand(commandId: String, nowMs: Long = System.currentTimeMillis()): CloudHost {
    val remaining = resolveStartupCommandsRaw().filter { it.id != commandId }
    return copy(extra = appendStartupCommandTombstone(extra, commandId, nowMs)).writingStartupCommands(remaining, nowMs)
}

/** Replace the command with [edited]'s id (or append it) and stamp content edits. */
fun CloudHost.savingStartupCommand(edited: StartupCommand, nowMs: Long = System.currentTimeMillis()): CloudHost {
    val previous = resolveStartupCommandsRaw()
    val next = previous.toMutableList()
    val index = next.indexOfFirst { it.id == edited.id }
    // An id not in the list is appended at the end. Having no prior entry, it is stamped with
    // nowMs.
    if (index >= 0) next[index] = edited else next.add(edited)
    return writingStartupCommands(stampStartupCommandContentEdits(previous, next, nowMs), nowMs)
}

/** Append a note with the trimmed [text] to the command [commandId]. Null when the text is
 *  blank or the command doesn't exist. */
fun CloudHost.appendingCommandNote(commandId: String, text: String, nowMs: Long = System.currentTimeMillis()): CloudHost? {
    val trimmed = text.trim()
    // Blank text returns null instead of saving an empty note, which the encoder would drop
    // anyway.
    if (trimmed.isEmpty()) return null
    val command = resolveStartupCommandsRaw().firstOrNull { it.id == commandId } ?: return null
    return savingStartupCommand(command.copy(notes = command.notes + CommandNote(trimmed)), nowMs)
}

/** Whether a stored `last_used_at` is old enough (or absent) to be bumped again. */
fun shouldBumpLastUsedAt(stored: Long?, nowMs: Long): Boolean =
    stored == null || nowMs - stored >= LAST_USED_THROTTLE_MS

/**
 * Bump `last_used_at` of the command [commandId] (the first command when null). Null when the
 * command is missing or the throttle says no bump is needed.
 */
fun CloudHost.bumpingStartupCommandLastUsed(commandId: String?, nowMs: Long = System.currentTimeMillis()): CloudHost? {
    val list = resolveStartupCommandsRaw()
    // A null commandId targets the first command. An empty list returns null.
    val id = commandId ?: list.firstOrNull()?.id ?: return null
    val index = list.indexOfFirst { it.id == id }
    if (index < 0) return null
    // Throttle example: stored 1000 and now 60_999 differ by 59_999, so there is no bump; now
    // 61_000 bumps. A bump also advances the host updatedAt through writingStartupCommands.
    if (!shouldBumpLastUsedAt(list[index].lastUsedAt, nowMs)) return null
    val updated = list.toMutableList()
    updated[index] = list[index].copy(lastUsedAt = nowMs)
    return writingStartupCommands(updated, nowMs)
}

/**
 * Resolve the current command list from the raw CloudHost row without a vault: the
 * `extra` array, else the legacy singular `command`.
 */
fun CloudHost.resolveStartupCommandsRaw(): List<StartupCommand> {
    // The extra array wins whenever it decodes to at least one command. The legacy column is
    // consulted only otherwise.
    val fromSynced = decodeStartupCommands(extra)
    if (fromSynced.isNotEmpty()) return fromSynced
    val legacy = resolveStartupCommandRaw()
    // A legacy-only row gets an id derived from its command text, so it is the same on each resolve.
    if (!legacy.isNullOrBlank()) return listOf(StartupCommand(id = UUID.nameUUIDFromBytes(legacy.toByteArray(Charsets.UTF_8)).toString(), name = "", command = legacy))
    return emptyList()
}

/**
 * Whether an ephemeral singleton may be auto-deleted: only when its session is no longer live,
 * it has no notes, and it is an ephemeral singleton. [exitStatus] does not affect the result.
 */
fun ephemeralAutoDeleteAllowed(
    exitStatus: Int,
    stillLive: Boolean,
    hasNotes: Boolean,
    ephemeralSingleton: Boolean,
): Boolean = !stillLive && !hasNotes && ephemeralSingleton

/**
 * Like [resolveStartupCommandsRaw] but decrypts any vaulted commands with [vault]. Fails safe
 * to a blank `command` when there is no vault or decryption fails.
 */
fun CloudHost.resolveStartupCommandsPlain(vault: VaultUnlockState?): List<StartupCommand> =
    resolveStartupCommandsRaw().map { s ->
        if (!VaultValues.isVaultText(s.command)) s
        else {
            // A null vault and a null decrypt result both end as "".
            val plain = vault?.decrypt(s.command)?.toString(Charsets.UTF_8)
            s.copy(command = plain.orEmpty()) // fail safe: blank, not mojibake
        }
    }

/**
 * Hydrate the commands for the edit popup. A vaulted command is decrypted only when [vault] is
 * unlocked; otherwise (or when decryption fails) `command` is blanked and the ciphertext is
 * parked in `commandOriginal`, so [persistableStartupCommands] writes it back unchanged.
 */
fun hydrateStartupCommandsForEdit(raw: List<StartupCommand>, vault: VaultUnlockState?): List<StartupCommand> =
    raw.map { c ->
        val cmd = c.command
        when {
            // Only an exactly empty command short-circuits. Whitespace-only text still goes
            // through the isVaulted check.
            cmd.isEmpty() -> c.copy(command = "", commandOriginal = null) // blank command can't be vaulted
            !VaultValues.isVaultText(cmd) -> c.copy(command = cmd, commandOriginal = null) // plaintext pass-through
            else -> {
                // Encrypted. Decrypt only when an unlocked vault is held; fail closed otherwise so
                // ciphertext can't masquerade as authored command text.
                val plain = vault?.takeIf { it.isUnlocked() }?.decrypt(cmd)?.toString(Charsets.UTF_8)
                // A successful decrypt clears commandOriginal, so persistableStartupCommands
                // writes whatever text is now in command.
                if (plain != null) c.copy(command = plain, commandOriginal = null)
                else c.copy(command = "", commandOriginal = cmd) // no key/failed -> blank + park ciphertext
            }
        }
    }
