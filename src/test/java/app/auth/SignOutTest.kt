package app.auth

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
}
