package app.terminal.gsk

import ai.mainfunc.terminal.http.GskKeyApi
import app.session.OkToken
import app.session.TokenResult
import app.session.VaultSessionStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the GSK token minted for the current session. A reply that asks for a fresh login goes
 * to [loginPrompter].
 */
class GskTokenManager(private val api: GskKeyApi, private val store: VaultSessionStore) {
    var loginPrompter: (() -> Unit)? = null

    private val mutex = Mutex()
    private var token: String? = null
    private var tokenSession: String? = null

    /** The cached token of this session, or a newly minted one; null when minting failed. */
    suspend fun mintToken(forceRefresh: Boolean): String? = mutex.withLock {
        val session = store.sessionId()
        if (!forceRefresh && session == tokenSession) token?.let { return@withLock it }
        token = null
        when (val result = api.mintToken()) {
            is OkToken -> result.token.also {
                token = it
                tokenSession = session
            }
            TokenResult.FreshLoginRequired -> {
                loginPrompter?.invoke()
                null
            }
            else -> null
        }
    }

    /** Drops the token of the previous session. */
    suspend fun onSessionChanged() {
        mutex.withLock {
            token = null
            tokenSession = null
        }
    }
}
