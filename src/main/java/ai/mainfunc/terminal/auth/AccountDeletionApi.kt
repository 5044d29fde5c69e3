/*
 * Calls two authenticated backend endpoints for account deletion, each with an empty JSON body: a
 * preflight that returns the deletion status, and a request for the deletion email. Each response
 * goes through requireAccepted. An AccountDeletionException from that check is logged with its
 * status and rethrown unchanged, while other failures pass through unlogged.
 */
package ai.mainfunc.terminal.auth

import ai.mainfunc.terminal.http.Http

import android.util.Log

private const val LOG_TAG = "Terminal.Auth.Delete"

class AccountDeletionApi(
    private val http: Http,
) {
    companion object {
        const val PATH_DELETION_PREFLIGHT = "/api/user/deletion_preflight"
        const val PATH_SEND_DELETE_EMAIL = "/api/user/send_delete_email"
    }

    /**
     * Returns the preflight even when isBlocked is true, so callers must check it themselves.
     */
    suspend fun deletionPreflight(): DeletionPreflight {
        Log.i(LOG_TAG, "Account deletion preflight start")
        val preflight =
            http.postJson(
                path = PATH_DELETION_PREFLIGHT,
                body = EmptyJsonBody,
                bodySerializer = EmptyJsonBody.serializer(),
                responseSerializer = DeletionPreflight.serializer(),
                authenticated = true,
            )
        try {
            preflight.requireAccepted()
        } catch (e: AccountDeletionException) {
            Log.e(LOG_TAG, "Account deletion preflight rejected status:${e.status}")
            throw e
        }
        Log.i(
            LOG_TAG,
            "Account deletion preflight ok blocked:${preflight.isBlocked} reasons:${preflight.blockReasons?.size ?: 0}",
        )
        return preflight
    }

    suspend fun sendDeleteEmail() {
        Log.i(LOG_TAG, "Account deletion email send start")
        val response =
            http.postJson(
                path = PATH_SEND_DELETE_EMAIL,
                body = EmptyJsonBody,
                bodySerializer = EmptyJsonBody.serializer(),
                responseSerializer = DeletionStatusEnvelope.serializer(),
                authenticated = true,
            )
        try {
            // The envelope is used only for this check and is then dropped, so the method returns
            // nothing.
            response.requireAccepted()
        } catch (e: AccountDeletionException) {
            Log.e(LOG_TAG, "Account deletion email send rejected status:${e.status}")
            throw e
        }
        Log.i(LOG_TAG, "Account deletion email send ok")
    }
}
