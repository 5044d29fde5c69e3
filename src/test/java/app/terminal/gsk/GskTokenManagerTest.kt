/*
 * Checks that GskTokenManager mints a GSK token through the API once per signed-in session. The
 * session id in the shared VaultSessionStore is swapped between mints, and the server's request
 * log counts create calls. A session id the server never issued yields null.
 */
package app.terminal.gsk

import ai.mainfunc.terminal.http.GskKeyApi
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import app.session.ApiClient
import app.session.VaultSessionStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The GSK token the tmux bootstrap's opencode config carries, minted for the signed-in session. */
@RunWith(RobolectricTestRunner::class)
class GskTokenManagerTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = ApiServer().start()
        System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiClient.API_ORIGIN_SETTING)
        server.close()
    }

    @Test
    fun tokenIsMintedOncePerSession() = runBlocking {
        val store = VaultSessionStore(RuntimeEnvironment.getApplication())
        val manager = GskTokenManager(GskKeyApi(ApiClient(store, "client-1", "0.1.0")), store)
        val first = server.accountFor("gsk@example.com")
        store.storeOrRemove("session_id", server.newSession(first).id)
        // Counts token-create requests seen so far; it is a lambda so each call reads the log as
        // it stands then.
        val mints = { server.requestLog.count { it == "POST /api/genspark_desktop/token/create" } }

        val token = manager.mintToken(false)
        assertEquals(first.data["gsk_token"], token)
        // A second call with false returns the same token without a new create request, so the
        // first result is held for this session.
        assertEquals(token, manager.mintToken(false))
        assertEquals(1, mints())

        // Another session mints its own token; a session the server does not know gets none.
        val second = server.accountFor("other@example.com")
        store.storeOrRemove("session_id", server.newSession(second).id)
        val secondToken = manager.mintToken(false)
        assertEquals(second.data["gsk_token"], secondToken)
        // An id the server never issued.
        store.storeOrRemove("session_id", "signed-out")
        assertNull(manager.mintToken(false))
    }
}
