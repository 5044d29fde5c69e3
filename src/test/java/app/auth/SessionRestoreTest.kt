package app.auth

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionRestoreTest {
    private val rig = AuthTestRig()

    @After
    fun tearDown() = rig.close()

    /** A stored session is restored at start and checked with /api/is_login; once the server forgets it, it expires. */
    @Test
    fun restoreChecksTheStoredSession() = runBlocking {
        val account = rig.server.accountFor("ada@example.org", "Ada")
        val sessionId = rig.server.newSession(account).id
        rig.manager().signInWithPastedSession(sessionId)

        val restarted = rig.manager()
        assertEquals(AuthState.SignedIn(sessionId, "ada@example.org", "Ada"), restarted.authStateFlow.value)
        account.name = "Ada L."
        restarted.ensureConnected()
        assertEquals(AuthState.SignedIn(sessionId, "ada@example.org", "Ada L."), restarted.authStateFlow.value)

        rig.server.sessions.remove(sessionId)
        val again = rig.manager()
        again.ensureConnected()
        assertEquals(AuthState.SignedOut, again.authStateFlow.value)
        assertTrue(again.sessionExpiredFlow.value)
        assertEquals(AuthState.SignedOut, rig.manager().authStateFlow.value)
    }

    /** A network failure keeps the restored session (offline start). */
    @Test
    fun restoreKeepsTheSessionWhenTheServerIsUnreachable() = runBlocking {
        val sessionId = rig.server.newSession(rig.server.accountFor("bo@example.org")).id
        rig.manager().signInWithPastedSession(sessionId)
        rig.server.close()

        val restarted = rig.manager()
        restarted.ensureConnected()
        assertEquals(sessionId, (restarted.authStateFlow.value as AuthState.SignedIn).sessionId)
    }
}
