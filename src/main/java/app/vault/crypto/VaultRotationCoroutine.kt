/*
 * Completes or backs out a vault password rotation from request parameters saved earlier, choosing
 * the path by the begin_started and commit_started flags. Before commit has started, it cancels
 * the server request or aborts the rotation, then clears the stored transition. After commit has
 * started, it rebuilds the new key from a v2 meta or a passphrase-derived raw key, posts commit,
 * and passes the response to commitRotation. A 404 from any server call is taken as the target
 * already being gone; any other status is rethrown.
 */
package app.vault.crypto

import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import app.session.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Resumes an interrupted rotation: cancels or aborts it unless commit was started, else completes the commit. */
internal suspend fun VaultRotator.finishPendingRotation(
    requestParams: JsonObject,
    passphrase: String,
): VaultOutcome {
    // getValue throws if "secret" is missing; every server call below sends this secret.
    val secret = requestParams.getValue("secret").jsonPrimitive.content
    // Only an explicit false takes this branch; a missing flag falls through to the checks below.
    if (requestParams["begin_started"]?.jsonPrimitive?.boolean == false) {
        try {
            val requestId = requestParams.getValue("request_id").jsonPrimitive.content
            api.post(
                "requests/$requestId/cancel",
                JsonObject(mapOf("secret" to JsonPrimitive(secret))),
            )
        } catch (exc: ApiException) {
            // Any other status propagates before the transition is cleared, so the stored state
            // stays.
            if (exc.status != 404) {
                throw exc
            }
        }
        store.setRotationTransition(null)
        return VaultOutcome.CANCELLED
    }
    var rotationId = requestParams["rotation_id"]?.jsonPrimitive?.content
    // If the status call returns 404 or has no rotation_id, rotationId stays null, and a rotation
    // that has not begun committing is cancelled instead of aborted.
    if (rotationId == null) {
        // Look up the rotation id the server assigned to this request.
        val requestId = requestParams.getValue("request_id").jsonPrimitive.content
        try {
            rotationId = api.post(
                "requests/$requestId/status",
                JsonObject(mapOf("secret" to JsonPrimitive(secret))),
            )["rotation_id"]?.jsonPrimitive?.content
        } catch (exc: ApiException) {
            if (exc.status != 404) {
                throw exc
            }
        }
    }
    // A missing or false commit_started means nothing was committed, so the rotation is backed
    // out.
    if (requestParams["commit_started"]?.jsonPrimitive?.boolean != true) {
        if (rotationId != null) {
            try {
                val body = buildJsonObject {
                    put("rotation_id", JsonPrimitive(rotationId))
                    put("secret", secret)
                }
                api.post("abort", body)
            } catch (exc: ApiException) {
                if (exc.status != 404) {
                    throw exc
                }
            }
        } else {
            try {
                val requestId = requestParams.getValue("request_id").jsonPrimitive.content
                api.post(
                    "requests/$requestId/cancel",
                    JsonObject(mapOf("secret" to JsonPrimitive(secret))),
                )
            } catch (exc: ApiException) {
                if (exc.status != 404) {
                    throw exc
                }
            }
        }
        store.setRotationTransition(null)
        return VaultOutcome.CANCELLED
    }
    // Take the new secret from the stored meta, or derive it and check it against the verifier.
    val selfMeta = parseV2Meta(requestParams["new_meta"])
    val secretKey: VaultSecret
    if (selfMeta != null) {
        VaultCrypto.enforceMetaVersion(store, selfMeta)
        secretKey = VaultCrypto2.unlockVault(selfMeta, passphrase)
    } else {
        // With no v2 meta but a stored floor of 2 or more, falling back to a raw key is refused.
        if (store.vaultFormatFloor() >= 2) {
            throw VaultDowngradeException()
        }
        // Key derivation runs on the Default dispatcher, off the caller's thread.
        val rawKey = withContext(Dispatchers.Default) { VaultCrypto.deriveKey(passphrase) }
        val verifier = requestParams.getValue("verifier").jsonPrimitive.content
        if (!VaultCrypto.verifierMatches(verifier, rawKey)) {
            error("Enter the new vault password")
        }
        secretKey = RawKey(rawKey)
    }
    // A 404 on commit is resolved by fetching the current cloud meta.
    val body = buildJsonObject {
        // A null rotationId at this point throws IllegalStateException before commit is posted.
        put("rotation_id", JsonPrimitive(checkNotNull(rotationId) { "Required value was null." }))
        put("secret", secret)
    }
    val response = try {
        api.post("commit", body)
    } catch (exc: ApiException) {
        if (exc.status != 404) {
            throw exc
        }
        // On 404 the cloud meta must already carry new_id, and it is wrapped as vault_meta so
        // commitRotation reads it like a commit response.
        val fetched = sync.fetchMeta()
        if (fetched.vaultId != requestParams.getValue("new_id").jsonPrimitive.content) {
            error("A later vault generation requires explicit recovery")
        }
        buildJsonObject {
            put("vault_meta", VaultKeys.json.encodeToJsonElement(CloudVaultMeta.`$serializer`.INSTANCE, fetched))
        }
    }
    return commitRotation(response, requestParams, secretKey)
}
