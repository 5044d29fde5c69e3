/*
 * Moves every vault field from an old key to a new one inside a single server-side rotation, and
 * aborts that rotation if anything fails before the commit request goes out. rotate opens the
 * rotation and re-encrypts each inventory field locally with VaultCrypto2. It stages the results
 * in batches and, when the server reports conflicts, fetches a fresh inventory and redoes the
 * pass, up to a retry limit. The caller's callbacks fire in a fixed order: the rotation id first,
 * then a count per staged batch, the untransformable list once, and beforeCommit just before the
 * commit request.
 */
package app.vault.crypto

import android.util.Log
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.bouncycastle.crypto.InvalidCipherTextException

/**
 * Runs one key rotation through the vault service's begin, fields, inventory, commit and abort
 * requests; [service] posts one of them (name, JSON body) and returns the JSON reply.
 */
class VaultRotator2(val service: suspend (String, JsonObject) -> JsonObject) {
    /**
     * Returns the commit reply with "reencrypted" added, set to the number of fields re-encrypted
     * in the final pass; any failure is rethrown after the abort handling in the catch block.
     */
    suspend fun rotate(
        beginRequest: JsonObject,
        secret: String,
        oldKey: VaultSecret,
        newKey: VaultSecret,
        onRotationId: (String) -> Unit,
        onUntransformable: suspend (List<JsonObject>) -> Unit,
        beforeCommit: suspend () -> Unit,
        onBatchStaged: (Int) -> Unit
    ): JsonObject {
        // A null rotationId means begin never returned an id, so there is no rotation to abort.
        var rotationId: String? = null
        // Once commit has been sent, its outcome on the server is unknown, so the catch block
        // sends no abort.
        var commitSent = false
        var commitAccepted = false
        try {
            val begin = service("begin", beginRequest)
            val id = begin.getValue("rotation_id").jsonPrimitive.content
            rotationId = id
            onRotationId(id)
            Log.i("Terminal.Vault.Rotation", "Rotation begun rotation_id:" + id)
            // The same rotation_id and secret body is reused for the fields, inventory and commit
            // requests.
            val body = buildJsonObject {
                put("rotation_id", JsonPrimitive(id))
                put("secret", JsonPrimitive(secret))
            }
            var inventory = begin.getValue("inventory").jsonArray
            var attempt = 0
            var untransformable: MutableList<JsonObject>
            var transformable: List<JsonObject>
            while (true) {
                // Reset on every pass, so fields that could not be transformed in an earlier
                // inventory are not carried into a refreshed one.
                untransformable = ArrayList()
                transformable = inventory.mapNotNull { element ->
                    val field = element.jsonObject
                    val currentValue = field.getValue("current_value").jsonPrimitive.content
                    // Fields that cannot be parsed or decrypted are left for the commit to clear.
                    val newValue = try {
                        val coord = VaultCrypto2.parseCoord(field)
                        withContext(Dispatchers.Default) {
                            // The CPU-bound re-encryption runs on Dispatchers.Default rather than
                            // on the caller's dispatcher.
                            VaultCrypto2.reencrypt(currentValue, coord, oldKey, newKey)
                        }
                    } catch (e: IllegalArgumentException) {
                        untransformable.add(field)
                        return@mapNotNull null
                    } catch (e: InvalidCipherTextException) {
                        untransformable.add(field)
                        return@mapNotNull null
                    }
                    // The staging limit depends on the target key's version.
                    if (newValue.toByteArray(Charsets.UTF_8).size > (if (newKey.version() == 2) 24576 else 8192)) {
                        // A 10,000-byte new value passes for a version 2 key but throws here for
                        // any other version; this aborts the whole rotation instead of skipping
                        // the field.
                        throw IllegalStateException("Rotation field exceeds staging limit")
                    }
                    // Each staged item keeps the field's other keys but replaces current_value
                    // with both the original ciphertext and its re-encryption.
                    JsonObject(
                        field.filterKeys { it != "current_value" } + mapOf(
                            "old_value" to JsonPrimitive(currentValue),
                            "new_value" to JsonPrimitive(newValue)
                        )
                    )
                }
                Log.i(
                    "Terminal.Vault.Rotation",
                    "Inventory staged attempt:" + (attempt + 1) + " transformable:" + transformable.size + " untransformable:" + untransformable.size
                )
                var conflicted = false
                // Batches of 100 items, the size the app uses for every batched request.
                for (batch in transformable.chunked(100)) {
                    val response = service("fields", JsonObject(body + ("items" to JsonArray(batch))))
                    val results = response.getValue("results").jsonArray
                    // Results are matched to batch items by index, so a short or long reply cannot
                    // be attributed and is treated as a failure.
                    if (results.size != batch.size) {
                        throw IllegalStateException("Incomplete field acknowledgement")
                    }
                    results.forEachIndexed { index, result ->
                        when (result.jsonObject["result"]?.jsonPrimitive?.content) {
                            "ok" -> {}
                            "conflict" -> {
                                // A conflict does not stop the loop, so the rest of the inventory
                                // is still staged before the refresh.
                                conflicted = true
                            }
                            "missing" -> untransformable.add(batch[index])
                            else -> throw IllegalStateException("Unknown field result")
                        }
                    }
                    onBatchStaged(batch.size)
                }
                // onUntransformable is called only on the conflict-free pass, with the list from
                // that pass, including fields the server reported missing.
                if (!conflicted) {
                    onUntransformable(untransformable)
                    break
                }
                attempt++
                Log.i("Terminal.Vault.Rotation", "Fields conflicted, refreshing inventory attempt:" + attempt)
                // The sixth conflicted pass raises attempt to 6 and throws, so at most six staging
                // passes run.
                if (attempt > 5) {
                    throw IllegalStateException("Vault keeps changing; retry later")
                }
                inventory = service("inventory", body).getValue("inventory").jsonArray
            }
            // A cancellation noticed here throws before commit, which leads to an abort.
            coroutineContext.ensureActive()
            if (untransformable.isNotEmpty()) {
                Log.w(
                    "Terminal.Vault.Rotation",
                    "Untransformable leaves will be cleared at commit count:" + untransformable.size
                )
            }
            beforeCommit()
            // Set before the request, so a failure or cancellation during the commit call skips
            // the abort.
            commitSent = true
            Log.i("Terminal.Vault.Rotation", "Commit sent rotation_id:" + rotationId)
            val commit = service("commit", body)
            commitAccepted = true
            val vaultId = commit["vault_meta"]?.jsonObject?.get("vault_id")?.jsonPrimitive?.content
            Log.i(
                "Terminal.Vault.Rotation",
                "Commit accepted rotation_id:" + rotationId + " vault_id:" + vaultId + " cleared:" + commit["cleared"]
            )
            return JsonObject(commit + ("reencrypted" to JsonPrimitive(transformable.size)))
        } catch (e: Throwable) {
            if (!commitAccepted && !commitSent) {
                val id = rotationId
                if (id != null) {
                    Log.w(
                        "Terminal.Vault.Rotation",
                        "Rotation aborted before commit rotation_id:" + id + " live data unchanged"
                    )
                    // Abort even when the caller has been cancelled.
                    withContext(NonCancellable) {
                        // The abort runs under NonCancellable; if the abort request throws, that
                        // exception propagates in place of the original one.
                        service("abort", buildJsonObject {
                            put("rotation_id", JsonPrimitive(rotationId))
                            put("secret", JsonPrimitive(secret))
                        })
                    }
                }
            }
            // The original failure is rethrown even after a successful abort, so callers still see
            // the rotation as failed.
            throw e
        }
    }
}
