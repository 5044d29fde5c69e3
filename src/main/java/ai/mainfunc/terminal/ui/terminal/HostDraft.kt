package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.vault.VaultUnlockState
import java.util.UUID
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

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
    val isNew: Boolean get() = id == null

    enum class AuthMethod { Password, PrivateKey }

    /**
     * Returns the string resource of the first failed check in this order, or null when the draft
     * is valid.
     */
    fun validate(): Int? {
        if (label.isBlank()) return R.string.host_draft_error_label_required
        if (address.isBlank()) return R.string.host_draft_error_address_required
        if (port.toIntOrNull() == null) return R.string.host_draft_error_port_invalid
        if (username.isBlank()) return R.string.host_draft_error_username_required
        when (authMethod) {
            AuthMethod.Password -> {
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
        // A locked vault aborts the export before anything is encrypted, so a host is never sent
        // with some secrets missing.
        if (encryptWith != null && !encryptWith.isUnlocked()) return null
        // With no vault the value passes through as plain text. A null from encrypt makes the
        // caller's `?: return null` abort the whole export.
        fun encryptField(value: String): String? {
            if (encryptWith == null) return value
            return encryptWith.encrypt(value.toByteArray(Charsets.UTF_8))
        }

        // Choosing Password sends private_key as null even when a key was stored, so switching
        // method drops the other secret. The passphrase is kept either way.
        val encryptedPrivateKey = when (authMethod) {
            AuthMethod.PrivateKey ->
                when {
                    // A key of only whitespace counts as absent here. The password below only
                    // needs to be non-empty.
                    privateKey.isNotBlank() -> JsonPrimitive(encryptField(privateKey) ?: return null)
                    // The stored value is passed through as it is, not encrypted again.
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
        val encryptedPassphrase = when {
            passphrase.isNotEmpty() -> JsonPrimitive(encryptField(passphrase) ?: return null)
            !passphraseOriginal.isNullOrEmpty() -> JsonPrimitive(passphraseOriginal)
            else -> JsonNull
        }
        val hostJson = buildJsonObject {
            // The fallback to 22 only applies when validate was skipped, because validate rejects
            // an unparsable port.
            put("port", JsonPrimitive(port.toIntOrNull() ?: 22))
            put("username", JsonPrimitive(username))
            put("password", encryptedPassword)
            put("private_key", encryptedPrivateKey)
            put("passphrase", encryptedPassphrase)
            put("keepalive_interval", JsonPrimitive(keepaliveSeconds.toIntOrNull() ?: 30))
            // A blank terminal type leaves the key out instead of sending an empty string.
            if (terminalType.isNotBlank()) put("terminal_type", JsonPrimitive(terminalType))
        }
        // Export instant, used for content-edit stamps and tombstones.
        val nowMs = System.currentTimeMillis()
        // The original goes through the same filter as the draft so the id diff compares like with
        // like.
        val cleanOriginal = persistableStartupCommands(startupCommandsOriginal)
        val cleanDraft = stampStartupCommandContentEdits(
            original = cleanOriginal,
            draft = persistableStartupCommands(startupCommands),
            nowMs = nowMs,
        )
        // Rows removed from the draft are recorded as tombstones in extra.
        val draftIds = cleanDraft.mapTo(HashSet()) { it.id }
        var extraWithTombstones = extraOriginal
        for (row in cleanOriginal) {
            if (row.id !in draftIds) {
                // Every removed row gets the same nowMs stamp.
                extraWithTombstones = appendStartupCommandTombstone(extraWithTombstones, row.id, nowMs)
            }
        }
        // Host-level `startup_command` carries the first entry when present, otherwise empty.
        val orderedCommands = cleanDraft
        val startupCommandLegacy = orderedCommands.firstOrNull()?.command.orEmpty()
        val extraPayload = encodeHostExtra(orderedCommands, extraWithTombstones)
        return CloudHost(
            id = id ?: UUID.randomUUID().toString(),
            label = label,
            address = address,
            port = port.toIntOrNull() ?: 22,
            tags = tags,
            notes = notes.ifBlank { null },
            startupCommand = startupCommandLegacy,
            extra = extraPayload,
            hostJson = hostJson,
            updatedAtEpochMs = nowMs,
        )
    }
}
