/*
 * Resets a vault after the user approves the reset in a browser, and falls back to a plain reset
 * when the server rejects approval requests. reset creates an approval request that carries a hash
 * of a fresh secret. It validates the returned ID, URL and pairing code, hands them to the kind
 * callback, and then polls every three seconds until the request leaves the pending state. An
 * approved grant is attached to the request for resetWithRetry. Any failure before that point
 * cancels the approval request.
 */
package app.vault.crypto

import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse
import android.util.Log
import app.session.ApiException
import java.io.IOException
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * [api] posts one approval-request call (path under the rotation API, JSON body) for the signed-in
 * account; [apiOrigin] is the origin approval pages must be on.
 */
class VaultResetClient(private val api: suspend (String, JsonObject) -> JsonObject, private val apiOrigin: String) {
    private val delayStep: suspend () -> Unit = { delay(3000L) }
    suspend fun reset(request: VaultResetRequest, kind: (String, String) -> Any?, syncClient: suspend (VaultResetRequest) -> VaultResetResponse): VaultResetResponse {
        // 32 random bytes encode to a 43-character unpadded base64url secret. Creation sends only
        // its SHA-256 hex, while polling and cancellation send the raw secret.
        val secretBytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val secret = Base64.getUrlEncoder().withoutPadding().encodeToString(secretBytes)
        val body = buildJsonObject { put("kind", JsonPrimitive("reset")); put("secret_hash", JsonPrimitive(VaultCrypto.sha256Hex(secret))); put("label", JsonPrimitive(request.label ?: "Android")); put("platform", JsonPrimitive("android")); put("new_format", JsonPrimitive(request.verifierV)) }
        // A 400 or 422 on creation switches to the direct reset without an approval ID, secret or
        // grant. Every other status propagates.
        val created = try { api("requests", body) } catch (e: ApiException) { if (e.status != 400 && e.status != 422) throw e; Log.w("Terminal.Vault.Reset", "Vault reset path:legacy"); return resetWithRetry(request, syncClient) }
        // The ID is checked before the try block, so the cancel path only ever builds its path
        // from a 32-character lowercase hex ID.
        val requestId = created.getValue("request_id").jsonPrimitive.content; if (!Regex("[0-9a-f]{32}").matches(requestId)) error("Invalid approval request ID")
        var terminalCommitted = false
        try {
            val approvalUrl = created.getValue("approval_url").jsonPrimitive.content
            // The approval URL must pass isRotateUrl against apiOrigin and end with this request's
            // ID before it is shown.
            if (!VaultCrypto.isRotateUrl(approvalUrl, apiOrigin) || !approvalUrl.endsWith("/$requestId")) error("Unsafe approval URL")
            val pairingCode = created.getValue("pairing_code").jsonPrimitive.content
            // The pairing code must be exactly six digits.
            if (!Regex("[0-9]{6}").matches(pairingCode)) error("Invalid pairing code")
            Log.i("Terminal.Vault.Reset", "Vault reset path:browser_approval")
            currentCoroutineContext().ensureActive()
            // The return value of kind is ignored. The code only passes it the pairing code and
            // the approval URL.
            kind(pairingCode, approvalUrl)
            delayStep()
            val poll = "requests/$requestId/status"
            val statusBody = buildJsonObject { put("secret", JsonPrimitive(secret)) }
            currentCoroutineContext().ensureActive()
            var status = api(poll, statusBody)
            // A missing state ends the loop, and the check below then treats it as a failure.
            while (status["state"]?.jsonPrimitive?.content == "pending") {
                delayStep()
                currentCoroutineContext().ensureActive()
                status = api(poll, statusBody)
            }
            // Every state except approved, including a missing one, becomes a VaultStateException.
            if (status["state"]?.jsonPrimitive?.content != "approved") throw VaultStateException("Vault reset approval was rejected, expired or cancelled.")
            val grant = status.getValue("grant").jsonPrimitive.content
            // The 43..128 length window covers a grant the same length as the 43-character secret
            // or longer.
            if (grant.length !in 43..128) error("Invalid approval grant")
            currentCoroutineContext().ensureActive()
            // Setting this before the reset call makes the catch block skip cancellation for
            // failures inside resetWithRetry, because the grant has already been handed over.
            terminalCommitted = true
            return resetWithRetry(
                VaultResetRequest(request.vaultId, request.verifier, request.verifierV, request.label, request.platform, request.kdf, request.wrappedDek, requestId, secret, grant),
                syncClient,
            )
        } catch (e: Throwable) {
            // Best-effort approval-request cleanup; cleanup must never hide the primary failure.
            if (!terminalCommitted) withContext(NonCancellable) { try { api("requests/$requestId/cancel", JsonObject(mapOf("secret" to JsonPrimitive(secret)))) } catch (cancelError: ApiException) { Log.w("Terminal.Vault.Reset", "Reset approval cancellation failed status:${cancelError.status}") } catch (cancelError: IOException) { Log.w("Terminal.Vault.Reset", "Reset approval cancellation failed network:true") } catch (cancelError: IllegalStateException) { Log.w("Terminal.Vault.Reset", "Reset approval cancellation failed state_changed:true") } }
            // The original failure is rethrown after cleanup, even if cleanup logged its own
            // error.
            throw e
        }
    }

    /**
     * Makes at most two attempts. IOException and ApiException with status 101 or 104 retry once,
     * and any other ApiException is rethrown immediately. A 403 whose JSON body status is -27
     * becomes ResetApprovalRequiredException, and a body that cannot be parsed yields a null code.
     */
    private suspend fun resetWithRetry(request: VaultResetRequest, syncClient: suspend (VaultResetRequest) -> VaultResetResponse): VaultResetResponse {
        for (attempt in 0..1) {
            try {
                val response = syncClient(request)
                // A successful response whose status is -27 raises ResetApprovalRequiredException
                // instead of being returned.
                if (response.status == -27) throw ResetApprovalRequiredException(); return response
            } catch (e: IOException) { if (attempt == 1) throw e } catch (e: ApiException) { if (e.status == 101 || e.status == 104) { if (attempt == 1) throw e; continue }; val code = try { Json.parseToJsonElement(e.body).jsonObject["status"]?.jsonPrimitive?.intOrNull } catch (ignored: IllegalArgumentException) { null }; if (e.status == 403 && code == -27) throw ResetApprovalRequiredException(); throw e }
        }
        error("Reset retry exhausted")
    }
}
