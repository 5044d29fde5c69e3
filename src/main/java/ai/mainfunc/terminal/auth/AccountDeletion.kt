/*
 * Wraps two account-deletion requests: a preflight check and a request for the confirmation email.
 * Each posts an empty JSON body through the shared ApiClient. A non-null, non-zero status in the
 * response is logged and thrown as an AccountDeletionException.
 */
package ai.mainfunc.terminal.auth

import android.util.Log
import ai.mainfunc.terminal.auth.AccountDeletionException as ApiException
import app.session.ApiClient

/**
 * Account self-deletion through /api/user/deletion_preflight and /api/user/send_delete_email.
 */
internal class AccountDeletion(private val http: ApiClient) {

    companion object {}

    /** Asks the server whether anything blocks deletion of the account. */
    suspend fun preflight(): DeletionPreflight {
        Log.i("Terminal.Auth.Delete", "Account deletion preflight start")
        val result = http.postJson("/api/user/deletion_preflight", EmptyJsonBody.INSTANCE, EmptyJsonBody.INSTANCE.serializer(), DeletionPreflight.serializer())
        // The try wraps only the status check, so exceptions from postJson itself pass through
        // without this log.
        try {
            // A null status counts as success; a status of 3, for example, throws ApiException(3,
            // null).
            if (result.status != null && result.status != 0) {
                throw ApiException(result.status, null)
            }
        } catch (e: ApiException) {
            Log.e("Terminal.Auth.Delete", "Account deletion preflight rejected status:${e.status}")
            throw e
        }
        // Blocked is true when blockReasons has at least one entry; a null list logs reasons:0.
        Log.i(
            "Terminal.Auth.Delete",
            "Account deletion preflight ok blocked:${!result.blockReasons.isNullOrEmpty()} reasons:${result.blockReasons?.size ?: 0}",
        )
        return result
    }

    /** Asks the server to send the account deletion confirmation email. */
    suspend fun sendDeleteEmail() {
        Log.i("Terminal.Auth.Delete", "Account deletion email send start")
        val result = http.postJson("/api/user/send_delete_email", EmptyJsonBody.INSTANCE, EmptyJsonBody.INSTANCE.serializer(), DeletionStatusEnvelope.serializer())
        try {
            if (result.status != null && result.status != 0) {
                // Unlike preflight, this passes the server's message into the exception.
                throw ApiException(result.status, result.message)
            }
        } catch (e: ApiException) {
            Log.e("Terminal.Auth.Delete", "Account deletion email send rejected status:${e.status}")
            throw e
        }
        // Nothing is returned, so a caller knows the request succeeded only because no exception
        // was thrown.
        Log.i("Terminal.Auth.Delete", "Account deletion email send ok")
    }
}
