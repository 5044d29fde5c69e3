package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.vault.VaultCrypto
import ai.mainfunc.terminal.vault.VaultUnlockState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private val legacyExtraJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = false
    explicitNulls = false
}

fun CloudHost.resolveStartupCommandRaw(): String? {
    // The startup command is looked up in order: the field, then the legacy extra, then
    // ssh_config. Blank values fall through to the next source.
    startupCommand?.takeIf { it.isNotBlank() }?.let { return it }
    decodeLegacyExtra(extra).startupCommand?.takeIf { it.isNotBlank() }?.let { return it }
    return (sshConfig?.get("startup_command") as? JsonPrimitive)?.contentOrNullSafe()?.takeIf { it.isNotBlank() }
}

fun CloudHost.keepaliveIntervalSeconds(): Int? =
    (sshConfig?.get("keepalive_interval") as? JsonPrimitive)?.contentOrNullSafe()?.toIntOrNull()

fun CloudHost.resolveStartupCommandPlain(vault: VaultUnlockState?): String? {
    val raw = resolveStartupCommandRaw() ?: return null
    if (!VaultCrypto.isVaulted(raw)) return raw
    // A vaulted command yields null when there is no vault or decryption fails, so the token
    // itself is never returned.
    return vault?.decrypt(raw)?.toString(Charsets.UTF_8)
}

private fun decodeLegacyExtra(raw: JsonObject?): LegacyExtraData {
    if (raw == null || raw.isEmpty()) return LegacyExtraData()
    return try {
        legacyExtraJson.decodeFromJsonElement(LegacyExtraData.serializer(), raw)
    } catch (e: Throwable) {
        LegacyExtraData()
    }
}

fun CloudHost.encryptedWithVault(vault: VaultUnlockState): CloudHost? {
    if (!vault.isUnlocked) return null
    val protectedKeys = setOf("password", "private_key", "passphrase")
    val newSshConfig = sshConfig?.let { cfg ->
        val out = LinkedHashMap<String, JsonElement>(cfg.size)
        for ((k, v) in cfg) {
            // Only the three secret keys are encrypted, and JSON nulls pass through untouched.
            if (k !in protectedKeys || v is JsonNull) {
                out[k] = v
                continue
            }
            val plain = (v as? JsonPrimitive)?.contentOrNullSafe()
            // Values that are empty or already vault tokens are kept as is, so they are never
            // encrypted twice.
            if (plain.isNullOrEmpty() || VaultCrypto.isVaulted(plain)) {
                out[k] = v
                continue
            }
            // Any failed encryption aborts the whole host, so a partly encrypted copy is never
            // returned.
            val token = vault.encrypt(plain.toByteArray(Charsets.UTF_8)) ?: return null
            out[k] = JsonPrimitive(token)
        }
        JsonObject(out)
    }
    // The timestamp always moves forward even if the clock is behind, e.g. updatedAt 5000 with a
    // clock reading 4000 gives 5001.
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
    val out = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>()
    if (preserved != null) {
        for ((k, v) in preserved) {
            // Both keys are dropped, so a stale legacy command cannot outlive the new list.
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
 * Both sides are normalised first, so differences that persistence would discard do not count.
 */
fun HostDraft.effectivelyEquals(other: HostDraft): Boolean =
    copy(startupCommands = persistableStartupCommands(startupCommands)) ==
        other.copy(startupCommands = persistableStartupCommands(other.startupCommands))

fun CloudHost.mergingDraftChanges(saved: HostDraft, baseline: HostDraft): CloudHost? {
    // The same strictly increasing timestamp stamps both the content edits and the tombstones.
    val now = maxOf(System.currentTimeMillis(), updatedAt + 1)
    var candidate = this
    var changed = false
    // The label changes only when the user edited it, it is not blank, and it differs from the
    // current value.
    if (saved.label != baseline.label && saved.label.isNotBlank() && saved.label != candidate.label) {
        candidate = candidate.copy(label = saved.label)
        changed = true
    }

    val startupBaseline = persistableStartupCommands(baseline.startupCommands)
    val startupSaved = persistableStartupCommands(saved.startupCommands)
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
        // Stored commands that this draft never saw, such as ones added elsewhere, are kept rather
        // than dropped.
        val storedToKeep = currentStored.filter { stored ->
            stored.id !in baselineIds && stored.id !in savedCloudIds && stored.id !in localDeleteIds
        }
        // Commands whose content is unchanged keep the currently stored copy,
        // which may still hold the vault token.
        val cloudStartup = resolved.map { command ->
            val originalCommand = originalById[command.id]
            if (originalCommand == null ||
                !startupCommandContentEquals(originalCommand, command)
            ) {
                command
            } else {
                currentStoredById[command.id] ?: command
            }
        }
        var nextExtra = candidate.extra
        // Each command removed locally gets a tombstone before the merged list is written.
        for (id in localDeleteIds) nextExtra = appendStartupCommandTombstone(nextExtra, id, now)
        candidate = writingStartupCommands(candidate.copy(extra = nextExtra), cloudStartup + storedToKeep, now)
        changed = true
    }
    // Returns null when nothing changed, so callers can skip the save.
    return candidate.copy(updatedAt = now).takeIf { changed }
}

fun CloudHost.toDraft(vault: VaultUnlockState? = null): HostDraft {
    val ssh = sshConfig
    fun str(key: String): String = (ssh?.get(key) as? JsonPrimitive)?.contentOrNullSafe() ?: ""
    val privateKey = str("private_key")
    val password = str("password")
    val keepAlive = (ssh?.get("keepalive_interval") as? JsonPrimitive)?.contentOrNullSafe() ?: "30"
    val terminalType = str("terminal_type").ifBlank { "xterm-256color" }
    // Private key is the default when no secret is stored.
    val method =
        if (privateKey.isNotBlank()) HostDraft.AuthMethod.PrivateKey
        else if (password.isNotBlank()) HostDraft.AuthMethod.Password
        else HostDraft.AuthMethod.PrivateKey
    val passphrase = str("passphrase")
    val startupCommands = hydrateStartupCommandsForEdit(resolveStartupCommandsRaw(this), vault)
    // Vaulted secrets are blanked in the editable fields and kept separately as tokens.
    return HostDraft(
        id = id,
        label = label,
        address = address,
        port = port.toString(),
        group = "",
        tags = tags,
        username = str("username"),
        authMethod = method,
        password = if (VaultCrypto.isVaulted(password)) "" else password,
        privateKey = if (VaultCrypto.isVaulted(privateKey)) "" else privateKey,
        passphrase = if (VaultCrypto.isVaulted(passphrase)) "" else passphrase,
        vaultedPassword = if (VaultCrypto.isVaulted(password)) password else null,
        vaultedPrivateKey = if (VaultCrypto.isVaulted(privateKey)) privateKey else null,
        vaultedPassphrase = if (VaultCrypto.isVaulted(passphrase)) passphrase else null,
        startupCommands = startupCommands,
        startupCommandsOriginal = startupCommands,
        terminalType = terminalType,
        keepAlive = keepAlive,
        notes = notes ?: "",
        extra = extra,
    )
}
