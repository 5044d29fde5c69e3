/*
 * Changes the vault passphrase inside the sync source's exclusive section and turns the rotation
 * journal kept in the session store into persisted vault state. `rotate` checks its inputs, waits
 * for sync to go idle, runs `performRotation` exclusively, then forces a full sync. If that path
 * fails before the journal records `commit_started`, it hands the journal to
 * `finishPendingRotation` with an empty passphrase. `resumeRotation` sends a journal left in the
 * store through the same function. `commitRotation` checks the journal against the server state,
 * writes the new vault fields to preferences, installs the key, and clears the journal last.
 */
package app.vault.crypto

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import ai.mainfunc.terminal.vault.VaultUnlockState
import api.VaultApiClient
import app.session.VaultSessionStore
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Rotates the vault passphrase and commits or drops the rotation kept pending in [store]. */
class VaultRotator(
    internal val api: VaultApiClient,
    internal val store: VaultSessionStore,
    internal val vault: VaultUnlockState,
    internal val sync: CloudMetaSource,
    internal val journal: (VaultSecret?, VaultSecret) -> Any?,
    internal val mesh: (String?) -> Any?,
) {
    /** True iff the vault journal holds an unresolved rotation at all. */
    fun hasPendingRotation(): Boolean = store.rotationTransition() != null

    /** Applies a finished rotation described by [state] and the pending [journal] entry, then persists it. */
    internal fun commitRotation(state: JsonObject, journal: JsonObject, key: VaultSecret): VaultOutcome {
        val vaultMeta = state.getValue("vault_meta").jsonObject
        val account = journal["account"]?.jsonPrimitive?.content
        // A journal without an account gives null here, so it passes only when the user id is also
        // null.
        if (account != store.userId()) {
            throw IllegalStateException("Rotation account changed")
        }
        // Compares whole JSON elements, so the server's `vault_id` must equal the journal's
        // `new_id` in value and JSON type.
        check(vaultMeta.getValue("vault_id") == journal.getValue("new_id"))
        // Passphrase keys need v2 metadata from the journal that names the server's vault id.
        // Other keys build metadata from the server's id and verifier, with fixed values for the
        // other fields.
        val meta = if (key is PassphraseKey) {
            val parsed = parseV2Meta(journal["new_meta"])
                ?: throw IllegalStateException("Rotation journal lost its v2 metadata")
            check(parsed.vaultId == vaultMeta.getValue("vault_id").jsonPrimitive.content)
            parsed
        } else {
            CloudVaultMeta(
                vaultMeta.getValue("vault_id").jsonPrimitive.content,
                vaultMeta.getValue("verifier").jsonPrimitive.content,
                0, 0, null, null, 116,
            )
        }
        VaultCrypto.enforceMetaVersion(store, meta)
        mesh(journal["mesh"]?.jsonPrimitive?.content)
        sync.needsFullSync = true
        sync.requestSync()
        val remember = journal.getValue("remember").jsonPrimitive.boolean
        // The encoded key is kept only when the journal's `remember` is true; otherwise null is
        // passed for `vault_key_b64`.
        val keyB64 = if (remember) key.encode() else null
        // Metadata JSON is stored only when `needsUpgrade()` is true; otherwise null is passed for
        // `vault_meta_v2`.
        val metaJson = if (meta.needsUpgrade()) VaultKeys.json.encodeToString(CloudVaultMeta.`$serializer`.INSTANCE, meta) else null
        var editor = store.preferences().edit()
        editor = VaultSessionStore.putOrRemove(editor, "vault_id", meta.vaultId)
        editor = VaultSessionStore.putOrRemove(editor, "vault_verifier", meta.verifier)
        editor = VaultSessionStore.putOrRemove(editor, "vault_meta_v2", metaJson)
        editor = VaultSessionStore.putOrRemove(editor, "vault_key_b64", keyB64)
        // If the write fails, this throws before the key is installed or the journal is cleared,
        // so the rotation stays pending.
        if (!editor.commit()) {
            throw IllegalStateException("Cannot persist rotated vault")
        }
        vault.installNewVault(if (key is RawKey) key.keyBytes else (key as PassphraseKey).keyBytes, meta.vaultId, meta.verifier, remember)
        store.setRotationTransition(null)
        val reencrypted = state["reencrypted"]?.jsonPrimitive?.intOrNull ?: 0
        // Adds up every value in `cleared`, so {"a":2,"b":3} gives 5. A missing object gives 0.
        val cleared = state["cleared"]?.jsonObject?.values?.sumOf { it.jsonPrimitive.int } ?: 0
        return VaultOutcome(reencrypted, cleared, false)
    }

    /** Reads v2 metadata from [element]; null unless it parses and is v2. */
    internal fun parseV2Meta(element: JsonElement?): CloudVaultMeta? {
        val obj = element as? JsonObject ?: return null
        // Decode errors become null instead of propagating.
        val parsed = runCatching { VaultKeys.json.decodeFromJsonElement(CloudVaultMeta.`$serializer`.INSTANCE, obj) as CloudVaultMeta }.getOrNull()
        return if (parsed != null && parsed.needsUpgrade()) parsed else null
    }

    /** Finishes the rotation left pending in the store. */
    suspend fun resumeRotation(passphrase: String): VaultOutcome {
        // Throws IllegalStateException when no rotation is pending.
        val journal = Json.parseToJsonElement(checkNotNull(store.rotationTransition())).jsonObject
        val result = sync.exclusively { finishPendingRotation(journal, passphrase) }
        sync.syncNow(true)
        return result
    }

    suspend fun rotate(
        current: String,
        replacement: String,
        label: String,
        onPairing: (String, String) -> Unit,
        confirmOutdated: suspend (List<OutdatedDevice>) -> Boolean,
        onBatchStaged: (Int) -> Unit,
        force: Boolean = false,
        onUntransformable: suspend (List<JsonObject>) -> Unit = {},
    ): VaultOutcome {
        // With `force` and an empty replacement, the current passphrase is reused. For example,
        // current "x" and replacement "" give "x", which passes the check below only because
        // `force` is set.
        val newPassphrase = if (force && replacement.isEmpty()) current else replacement
        PasswordPolicy.validate(newPassphrase)
        require(current.isNotEmpty() && newPassphrase.isNotEmpty() && (force || current != newPassphrase))
        check(!hasPendingRotation()) { "Finish the pending rotation first" }
        sync.awaitIdle()
        var synced = false
        try {
            val result = sync.exclusively {
                performRotation(force, current, newPassphrase, onPairing, confirmOutdated, onBatchStaged, label, onUntransformable)
            }
            sync.syncNow(true)
            synced = true
            return result
        } finally {
            // Runs on both success and failure. After a successful sync `synced` is true, so
            // nothing is dropped.
            val pending = store.rotationTransition()?.let { Json.parseToJsonElement(it).jsonObject }
            // Drop a rotation that failed before its commit started.
            if (!synced && pending != null &&
                pending["commit_started"]?.jsonPrimitive?.boolean != true
            ) {
                // NonCancellable lets this cleanup finish even when the caller's coroutine was
                // cancelled.
                withContext(NonCancellable) { finishPendingRotation(pending, "") }
            }
        }
    }
}
