/*
 * Converts between the host edit form and the synced CloudHost record. HostDraft holds the form
 * fields as strings. validate returns the first error message resource, and toCloudHost builds the
 * record: it writes ssh settings JSON, encrypts new secrets when a vault is given, and records
 * removed startup commands as tombstones. toDraft goes the other way: it turns stored vault tokens
 * into empty fields backed by *Original values, which export keeps. mergingDraftChanges lays a
 * saved draft's edits, measured against its baseline draft, onto a newer server copy, and the
 * other extensions read or encrypt fields of a stored host.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.copy
import app.vault.crypto.VaultValues
import ai.mainfunc.terminal.vault.VaultUnlockState
import java.util.UUID
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Editable form state for one host. Port and keepalive are kept as raw text and parsed only at
 * export, where unparsable values fall back to 22 and 30.
 */
data class HostDraft(
    val id: String? = null,
    val label: String = "",
    val address: String = "",
    val port: String = "22",
    val group: String = "",
    val tags: List<String> = emptyList(),
    val username: String = "",
    val authMethod: AuthMethod = AuthMethod.PrivateKey,
    val password: String = "",
    val privateKey: String = "",
    val passphrase: String = "",
    // An empty form field on a host that already had a stored value means
    // "no change": toCloudHost keeps the original value verbatim in that case
    // rather than blanking the field out.
    val passwordOriginal: String? = null,
    val privateKeyOriginal: String? = null,
    val passphraseOriginal: String? = null,
    /** Edit-surface working set for startup commands. */
    val startupCommands: List<StartupCommand> = emptyList(),
    /** Edit-surface snapshot of startup commands, used for diffing before export. */
    val startupCommandsOriginal: List<StartupCommand> = emptyList(),
    val terminalType: String = "xterm-256color",
    val keepaliveSeconds: String = "30",
    val notes: String = "",
    /**
     * Original `extra` object of the record, or null. Export appends tombstones for
     * removed startup commands to it and encodes the commands into it.
     */
    val extraOriginal: JsonObject? = null,
) {
    /**
     * A draft without an id has no stored record yet, so toCloudHost gives it a random UUID.
     */
    val isNew: Boolean get() = id == null

    enum class AuthMethod { Password, PrivateKey }

    /**
     * Checks run in a fixed order and only the first failure is returned. For example, a blank
     * label and a blank address report only the label error. Port only needs to parse as an Int.
     */
    fun validate(): Int? {
        if (label.isBlank()) return R.string.host_draft_error_label_required
        if (address.isBlank()) return R.string.host_draft_error_address_required
        if (port.toIntOrNull() == null) return R.string.host_draft_error_port_invalid
        if (username.isBlank()) return R.string.host_draft_error_username_required
        when (authMethod) {
            AuthMethod.Password -> {
                // A password needs only to be non-empty, so spaces count, while a private key must
                // be non-blank. Either check passes when a stored original token exists.
                if (password.isEmpty() && passwordOriginal.isNullOrEmpty()) {
                    return R.string.host_draft_error_password_required
                }
            }
            AuthMethod.PrivateKey -> {
                if (privateKey.isBlank() && privateKeyOriginal.isNullOrEmpty()) {
                    return R.string.host_draft_error_privkey_required
                }
            }
        }
        return null
    }

    /** Materialise to the wire shape; passwords/keys are encrypted by the client.
     *  Returns null when [encryptWith] is non-null but locked, or when encryption fails. */
    fun toCloudHost(encryptWith: VaultUnlockState? = null): CloudHost? {
        // A locked vault aborts before any field is built. Each `?: return null` below makes any
        // single failed encryption return null for the whole export.
        if (encryptWith != null && !encryptWith.isUnlocked()) return null
        fun encryptField(value: String): String? {
            if (encryptWith == null) return value
            return encryptWith.encrypt(value.toByteArray(Charsets.UTF_8))
        }

        // Only the secret for the chosen method is written; the other becomes JsonNull. A host
        // switched from Password to PrivateKey therefore exports with its password cleared.
        val encryptedPrivateKey = when (authMethod) {
            AuthMethod.PrivateKey ->
                when {
                    privateKey.isNotBlank() -> JsonPrimitive(encryptField(privateKey) ?: return null)
                    !privateKeyOriginal.isNullOrEmpty() -> JsonPrimitive(privateKeyOriginal)
                    else -> JsonNull
                }
            else -> JsonNull
        }
        val encryptedPassword = when (authMethod) {
            AuthMethod.Password ->
                when {
                    password.isNotEmpty() -> JsonPrimitive(encryptField(password) ?: return null)
                    !passwordOriginal.isNullOrEmpty() -> JsonPrimitive(passwordOriginal)
                    else -> JsonNull
                }
            else -> JsonNull
        }
        // The passphrase is kept whatever the auth method, using the same rule: new text first,
        // then the stored token, else null.
        val encryptedPassphrase = when {
            passphrase.isNotEmpty() -> JsonPrimitive(encryptField(passphrase) ?: return null)
            !passphraseOriginal.isNullOrEmpty() -> JsonPrimitive(passphraseOriginal)
            else -> JsonNull
        }
        val hostJson = buildJsonObject {
            // These fallbacks only matter for values validate did not reject, such as an
            // unparsable keepalive, which becomes 30.
            put("port", JsonPrimitive(port.toIntOrNull() ?: 22))
            put("username", JsonPrimitive(username))
            put("password", encryptedPassword)
            put("private_key", encryptedPrivateKey)
            put("passphrase", encryptedPassphrase)
            put("keepalive_interval", JsonPrimitive(keepaliveSeconds.toIntOrNull() ?: 30))
            // Blank terminal type leaves the key out instead of writing an empty string.
            if (terminalType.isNotBlank()) put("terminal_type", JsonPrimitive(terminalType))
        }
        // Export instant, used for content-edit stamps and tombstones.
        val nowMs = System.currentTimeMillis()
        // Both lists go through persistableStartupCommands so ids are compared on the same
        // filtered basis. The content-edit stamp and the tombstones share the single nowMs.
        val cleanOriginal = persistableStartupCommands(startupCommandsOriginal)
        val cleanDraft = stampStartupCommandContentEdits(
            previous = cleanOriginal,
            next = persistableStartupCommands(startupCommands),
            nowMs = nowMs,
        )
        // Rows removed from the draft are recorded as tombstones in extra.
        val draftIds = cleanDraft.mapTo(HashSet()) { it.id }
        var extraWithTombstones = extraOriginal
        // Tombstones are chained onto extraOriginal. For example, original ids a, b, c and draft
        // ids a, c give one tombstone, for b.
        for (row in cleanOriginal) {
            if (row.id !in draftIds) {
                extraWithTombstones = appendStartupCommandTombstone(extraWithTombstones, row.id, nowMs)
            }
        }
        // Host-level `startup_command` carries the first entry when present, otherwise empty.
        val orderedCommands = cleanDraft
        // An empty command list yields "" here, not null.
        val startupCommandLegacy = orderedCommands.firstOrNull()?.command.orEmpty()
        val extraPayload = encodeHostExtra(orderedCommands, extraWithTombstones)
        // updatedAt is the same nowMs used for stamps and tombstones, and blank notes are sent as
        // null.
        return CloudHost(
            id ?: UUID.randomUUID().toString(),
            label,
            address,
            port.toIntOrNull() ?: 22,
            null,
            null,
            tags,
            notes.ifBlank { null },
            null,
            null,
            startupCommandLegacy,
            extraPayload,
            hostJson,
            nowMs,
            null,
        )
    }
}

/**
 * ignoreUnknownKeys lets an extra object carrying other keys still decode into LegacyExtraData.
 */
private val legacyExtraJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = false
    explicitNulls = false
}

/**
 * Sources are tried in order: the host-level field, then extra's legacy key, then sshConfig. A
 * blank value falls through to the next source, and null means all three were blank or missing.
 */
fun CloudHost.resolveStartupCommandRaw(): String? {
    startupCommand?.takeIf { it.isNotBlank() }?.let { return it }
    decodeLegacyExtra(extra).startupCommand?.takeIf { it.isNotBlank() }?.let { return it }
    return (sshConfig?.get("startup_command") as? JsonPrimitive)?.contentOrNullSafe()?.takeIf { it.isNotBlank() }
}

/**
 * Null when the key is missing, not a primitive, or not an integer.
 */
fun CloudHost.keepaliveIntervalSeconds(): Int? =
    (sshConfig?.get("keepalive_interval") as? JsonPrimitive)?.contentOrNullSafe()?.toIntOrNull()

/**
 * Plain text is returned as is. Vault text is decrypted, giving null when no vault is passed or
 * decrypt returns null.
 */
fun CloudHost.resolveStartupCommandPlain(vault: VaultUnlockState?): String? {
    val raw = resolveStartupCommandRaw() ?: return null
    if (!VaultValues.isVaultText(raw)) return raw
    return vault?.decrypt(raw)?.toString(Charsets.UTF_8)
}

/**
 * Any decode failure yields default LegacyExtraData, so a malformed extra just falls through to
 * the next source in resolveStartupCommandRaw.
 */
private fun decodeLegacyExtra(raw: JsonObject?): LegacyExtraData {
    if (raw == null || raw.isEmpty()) return LegacyExtraData()
    return try {
        legacyExtraJson.decodeFromJsonElement(LegacyExtraData.`$serializer`.INSTANCE, raw)
    } catch (e: Throwable) {
        LegacyExtraData()
    }
}

/**
 * Only the three secret keys are encrypted, and only when they hold non-empty text that is not
 * already vault text; every other entry is copied in its original order. The return inside let
 * exits the whole function, so one failed encryption gives null.
 */
fun CloudHost.encryptedWithVault(vault: VaultUnlockState): CloudHost? {
    if (!vault.isUnlocked()) return null
    val protectedKeys = setOf("password", "private_key", "passphrase")
    val newSshConfig = sshConfig?.let { cfg ->
        val out = LinkedHashMap<String, JsonElement>(cfg.size)
        for ((k, v) in cfg) {
            if (k !in protectedKeys || v is JsonNull) {
                out[k] = v
                continue
            }
            val plain = (v as? JsonPrimitive)?.contentOrNullSafe()
            if (plain.isNullOrEmpty() || VaultValues.isVaultText(plain)) {
                out[k] = v
                continue
            }
            val token = vault.encrypt(plain.toByteArray(Charsets.UTF_8)) ?: return null
            out[k] = JsonPrimitive(token)
        }
        JsonObject(out)
    }
    // updatedAt always moves forward. If the stored value is 5000 and the clock reads 4000, the
    // result is 5001. A host with null sshConfig still gets the new timestamp.
    return copy(sshConfig = newSshConfig, updatedAt = maxOf(System.currentTimeMillis(), updatedAt + 1))
}

/**
 * Build the JSON value that should be stored under [CloudHost.extra]. Unknown
 * keys are preserved, the legacy `startup_command` key is dropped, and the
 * command list is written under `startup_commands` when it is not empty.
 */
fun encodeHostExtra(
    startupCommands: List<StartupCommand>,
    preserved: JsonObject? = null,
): JsonObject {
    // Both startup keys are dropped from the preserved copy, so the list is replaced rather than
    // merged. An empty list leaves neither key in the result.
    val out = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>()
    if (preserved != null) {
        for ((k, v) in preserved) {
            if (k == "startup_commands") continue
            if (k == "startup_command") continue
            out[k] = v
        }
    }
    if (startupCommands.isNotEmpty()) {
        out["startup_commands"] =
            encodeStartupCommands(startupCommands)
    }
    return JsonObject(out)
}

/**
 * Compares every field, but normalises only startupCommands, not startupCommandsOriginal.
 */
fun HostDraft.effectivelyEquals(other: HostDraft): Boolean =
    copy(startupCommands = persistableStartupCommands(startupCommands)) ==
        other.copy(startupCommands = persistableStartupCommands(other.startupCommands))

/**
 * A three-way merge: this is the current server copy, baseline is the draft as first opened, and
 * saved is the draft after editing. Only fields the user changed relative to baseline are applied,
 * and null means nothing changed.
 */
fun CloudHost.mergingDraftChanges(saved: HostDraft, baseline: HostDraft): CloudHost? {
    val now = maxOf(System.currentTimeMillis(), updatedAt + 1)
    var candidate = this
    var changed = false
    // Label is applied only when edited, non-blank, and different from the server's current label.
    if (saved.label != baseline.label && saved.label.isNotBlank() && saved.label != candidate.label) {
        candidate = candidate.copy(label = saved.label)
        changed = true
    }

    val startupBaseline = persistableStartupCommands(baseline.startupCommands)
    val startupSaved = persistableStartupCommands(saved.startupCommands)
    // Example: baseline {a,b}, saved {a,c}, stored {a,b,d}. Then localDeleteIds is {b},
    // storedToKeep is {d}, and the written list is a, c, d with a tombstone for b.
    if (startupSaved != startupBaseline) {
        val original = persistableStartupCommands(baseline.startupCommandsOriginal)
        val resolved = stampStartupCommandContentEdits(
            original,
            startupSaved,
            now,
        )
        val originalById = original.associateBy { it.id }
        val currentStored = decodeStartupCommands(candidate.extra)
        val currentStoredById = currentStored.associateBy { it.id }
        val savedCloudIds = resolved.map { it.id }.toSet()
        val baselineIds = startupBaseline.map { it.id }.toSet()
        val localDeleteIds = baselineIds -
            startupSaved.map { it.id }.toSet()
        // Keeps stored commands that neither draft knew about, such as ones added elsewhere after
        // the baseline, appended after the draft's list.
        val storedToKeep = currentStored.filter { stored ->
            stored.id !in baselineIds && stored.id !in savedCloudIds && stored.id !in localDeleteIds
        }
        // Commands whose content is unchanged keep the currently stored copy,
        // which may still hold the vault token.
        val cloudStartup = resolved.map { command ->
            val originalCommand = originalById[command.id]
            // A new or edited command is written from the draft, while an unchanged one prefers
            // the stored copy, falling back to the draft copy if it is no longer stored.
            if (originalCommand == null ||
                !startupCommandContentEquals(originalCommand, command)
            ) {
                command
            } else {
                currentStoredById[command.id] ?: command
            }
        }
        var nextExtra = candidate.extra
        // Tombstones go into extra before writingStartupCommands runs on the updated copy.
        for (id in localDeleteIds) nextExtra = appendStartupCommandTombstone(nextExtra, id, now)
        candidate = candidate.copy(extra = nextExtra).writingStartupCommands(cloudStartup + storedToKeep, now)
        changed = true
    }
    // The bumped updatedAt is kept only when something changed; otherwise null.
    return candidate.copy(updatedAt = now).takeIf { changed }
}

/**
 * Vault-token secrets become empty form fields with the token in the matching *Original, so
 * toCloudHost keeps the token unless the user types a new value. Plain secrets go into the field
 * with a null original.
 */
fun CloudHost.toDraft(vault: VaultUnlockState? = null): HostDraft {
    val ssh = sshConfig
    fun str(key: String): String = (ssh?.get(key) as? JsonPrimitive)?.contentOrNullSafe() ?: ""
    val privateKey = str("private_key")
    val password = str("password")
    // A missing keepalive shows as "30", whereas other missing keys become "".
    val keepAlive = (ssh?.get("keepalive_interval") as? JsonPrimitive)?.contentOrNullSafe() ?: "30"
    val terminalType = str("terminal_type").ifBlank { "xterm-256color" }
    // Vault tokens are non-blank, so an encrypted key still selects PrivateKey. With no secret at
    // all, the default is PrivateKey.
    val method =
        if (privateKey.isNotBlank()) HostDraft.AuthMethod.PrivateKey
        else if (password.isNotBlank()) HostDraft.AuthMethod.Password
        else HostDraft.AuthMethod.PrivateKey
    val passphrase = str("passphrase")
    // The same list seeds both working and original copies, so an untouched draft exports no
    // content edits or tombstones.
    val startupCommands = hydrateStartupCommandsForEdit(resolveStartupCommandsRaw(), vault)
    return HostDraft(
        id = id,
        label = label,
        address = address,
        port = port.toString(),
        group = "",
        tags = tags as List<String>,
        username = str("username"),
        authMethod = method,
        password = if (VaultValues.isVaultText(password)) "" else password,
        privateKey = if (VaultValues.isVaultText(privateKey)) "" else privateKey,
        passphrase = if (VaultValues.isVaultText(passphrase)) "" else passphrase,
        passwordOriginal = if (VaultValues.isVaultText(password)) password else null,
        privateKeyOriginal = if (VaultValues.isVaultText(privateKey)) privateKey else null,
        passphraseOriginal = if (VaultValues.isVaultText(passphrase)) passphrase else null,
        startupCommands = startupCommands,
        startupCommandsOriginal = startupCommands,
        terminalType = terminalType,
        keepaliveSeconds = keepAlive,
        notes = notes ?: "",
        extraOriginal = extra,
    )
}
