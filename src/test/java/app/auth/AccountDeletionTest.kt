package app.auth

import ai.mainfunc.terminal.auth.AccountDeletionException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    private val rig = AuthTestRig()

    @After
    fun tearDown() = rig.close()

    /** Preflight lists what blocks deletion and the e-mail request is refused; once clear, the deletion e-mail goes out. */
    @Test
    fun preflightThenDeletionEmail() = runBlocking {
        val account = rig.server.accountFor("del@example.org")
        val manager = rig.manager()
        manager.signInWithPastedSession(rig.server.newSession(account).id)
        account.blockReasons.add("active_subscription")

        val blocked = manager.accountDeletionPreflight()
        assertEquals(listOf("active_subscription"), blocked.blockReasons)
        assertEquals("del@example.org", blocked.accountEmail)
        val refused = runCatching { manager.requestAccountDeletionEmail() }.exceptionOrNull()
        assertEquals(1, (refused as AccountDeletionException).status)

        account.blockReasons.clear()
        assertTrue(manager.accountDeletionPreflight().blockReasons!!.isEmpty())
        manager.requestAccountDeletionEmail()
        assertEquals("del@example.org", rig.server.outbox.single().to)
    }
}
