package app.auth

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    private val rig = AuthTestRig()

    @After
    fun tearDown() = rig.close()

    /** Manual sign-out clears the session keys (not the per-user floors) and the vault cache, and stays signed out after a restart. */
    @Test
    fun logoutManually() = runBlocking {
        val account = rig.server.accountFor("lou@example.org")
        val manager = rig.manager()
        manager.signInWithPastedSession(rig.server.newSession(account).id)
        rig.store.preferences().edit().putInt("vault_format_floor_${account.id}", 2).putString("vault_id", "v-1").commit()
        val cleared = rig.vaultCacheCleared

        manager.logoutManually()

        assertEquals(AuthState.SignedOut, manager.authStateFlow.value)
        assertFalse(manager.sessionExpiredFlow.value)
        assertEquals(cleared + 1, rig.vaultCacheCleared)
        val prefs = rig.store.preferences()
        assertNull(prefs.getString("session_id", null))
        assertNull(prefs.getString("api_origin", null))
        assertNull(prefs.getString("vault_id", null))
        assertEquals(2, prefs.getInt("vault_format_floor_${account.id}", 1))
        assertEquals(AuthState.SignedOut, rig.manager().authStateFlow.value)
    }

    /** A sign-out while the web login's credential exchange is still on the network drops that login. */
    @Test
    fun logoutDuringTheLoginExchange() = runBlocking {
        val manager = rig.manager()
        val pending = manager.refreshSession()
        val params = rig.browse(pending.authUrl + "&email=wes@example.org")
        val login = async(start = CoroutineStart.UNDISPATCHED) { manager.handleLoginCallback(params, pending) }

        manager.logoutManually()

        assertEquals(NotFound, login.await())
        assertEquals(AuthState.SignedOut, manager.authStateFlow.value)
        assertNull(rig.store.preferences().getString("session_id", null))
    }
}
