/*
 * Tests SessionsRepository against a real OpenSSH server on localhost. Each test opens tabs with
 * key-based credentials, drives the shell through the tab's terminal adapter, and polls the
 * rendered screen or the repository's state flows until the expected value appears. setUp starts
 * the server and points KnownHostStore at a test preferences file before any tab connects.
 * tearDown closes every tab first and only then stops the server. The repository and its
 * OpenTabsStore are created lazily, so saved() reads back the same layout that the repository
 * writes.
 */
package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.data.OpenTabsStore
import ai.mainfunc.terminal.data.PersistedTab
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.term.tmux.Osc9999Notification
import ai.mainfunc.terminal.testing.LocalSshd
import ai.mainfunc.terminal.testing.showsPrompt
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SessionsRepositoryTest {
    private lateinit var sshd: LocalSshd
    private val app get() = RuntimeEnvironment.getApplication()
    private val tabsStore by lazy { OpenTabsStore(app) }
    /**
     * Lazy, so the repository is built inside the test, after Robolectric has set up the
     * application.
     */
    private val repo by lazy { SessionsRepository(DownloadsRepository(), openTabsStore = tabsStore) }

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        // Host keys that tabs accept are recorded in a preferences file of their own,
        // "known_hosts_test".
        KnownHostStore.factory = { KnownHostStore(app.getSharedPreferences("known_hosts_test", 0)) }
    }

    @After
    fun tearDown() {
        // Tabs are closed while the server is still up; the server goes down only after that.
        repo.closeAll()
        sshd.close()
    }

    private fun creds() =
        SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))

    /**
     * Joins the snapshot's rows with "\n". A contains() check therefore matches text within one
     * row, but not text that wraps onto the next row.
     */
    private fun screen(entry: TerminalSessionEntry) = entry.adapter.state.value.chars.joinToString("\n") { String(it) }

    /**
     * Polls cond every 50 ms for up to 20 s. On timeout, check() throws an IllegalStateException
     * whose message is built by the lambda below.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) {
                // The app's and the server's last lines, so that a timeout in CI says where it stopped.
                "timed out waiting for $what\n" +
                    ShadowLog.getLogs().filter { it.tag.startsWith("Terminal") }.takeLast(20)
                        .joinToString("\n") { "${it.tag}: ${it.msg}" } + "\nsshd:\n" + sshd.log().takeLast(1500)
            }
            Thread.sleep(50)
        }
    }

    /**
     * The startup command id comes from the host id, e.g. "h1" gives "c-h1".
     */
    private fun open(hostId: String) = repo.open("box", creds(), 80, 24, hostId = hostId, startupCommandId = "c-$hostId")

    /**
     * Returns the persisted layout as (host ids, active index). The !! fails the test when nothing
     * was saved, and every stored tab is cast to PersistedTab.
     */
    private fun saved() = tabsStore.load()!!.let { s -> s.tabs.map { (it as PersistedTab).hostId } to s.activeIndex }

    @Test
    fun tabRunsTheShellThroughPumpAndWriterAndClosesItselfOnRemoteExit() {
        val notes = CopyOnWriteArrayList<Osc9999Notification>()
        repo.onOsc9999 = { _, n -> notes += n }
        var exit: Int? = null
        repo.onTerminalCleanExit = { _, _, status -> exit = status }
        // The command uses shell arithmetic, so "hi-42" appears only once the remote shell has run
        // it. The echoed command line itself reads "hi-$((6*7))".
        val tab = repo.open("box", creds(), 80, 24, startupCommand = "echo hi-\$((6*7))", hostId = "h1")
        waitFor("startup command output") { screen(tab).contains("hi-42") }
        assertEquals(SessionEntry.State.Connected, tab.state.value)

        val payload = Base64.getEncoder().encodeToString("""{"v":1,"source":"s","sourceId":"i","event":"done","title":"T"}""".toByteArray())
        // The doubled backslash reaches the shell as \033, so printf on the server emits ESC ]
        // 9999 ; payload BEL. The typed line carries no raw escape.
        tab.adapter.sendInput("printf '\\033]9999;%s\\007' $payload\r".toByteArray())
        waitFor("OSC 9999 notification") { notes.isNotEmpty() }
        assertEquals("done", notes.single().event)

        // A remote exit with status 7 should reach onTerminalCleanExit with 7, and the repository
        // then drops the tab.
        tab.adapter.sendInput("exit 7\r".toByteArray())
        waitFor("remote exit") { exit == 7 }
        assertTrue(repo.sessions.value.isEmpty())
    }

    @Test
    fun keystrokesTypedQuicklyReachTheShellInOrder() {
        val tab = open("h1")
        waitFor("connect") { tab.state.value == SessionEntry.State.Connected }
        waitFor("the prompt") { tab.showsPrompt() }
        val word = ('a'..'z').joinToString("") + ('0'..'9').joinToString("")
        "echo typed-$word\r".forEach { tab.adapter.sendInput(byteArrayOf(it.code.toByte())) }
        // trimEnd plus exact equality matches only the output line. The echoed "echo typed-…" line
        // does not match.
        waitFor("the typed line echoed back in order") { screen(tab).lines().any { it.trimEnd() == "typed-$word" } }
    }

    @Test
    fun tabsSwitchCloseAndParkIntoTheSavedLayoutAndDeepLinksResolveAgainstIt() {
        val a = open("h1")
        val b = open("h2")
        open("h3")
        // Three tabs h1, h2, h3; h1 is made active and then closed, leaving b at index 0.
        repo.switchTo(a.id)
        repo.close(a.id)
        // The tab that slid into the closed slot is selected.
        assertEquals(b.id, repo.activeId.value)
        assertEquals(listOf("h2", "h3") to 0, saved())

        // The parked restore tab h9 has no live session. Its savedIndex of 2 still places it third
        // in the saved layout.
        repo.parkRestoreTabs(listOf(ParkedRestoreTab("terminal", "h9", "c9", wasActive = false, savedIndex = 2)))
        repo.switchTo(b.id)
        assertEquals(listOf("h2", "h3", "h9") to 0, saved())

        // The request is ignored until restoreAttempted is set, so the active tab stays b.
        repo.requestTabActivation(1)
        assertEquals(b.id, repo.activeId.value) // live tabs before the restore: dropped
        repo.restoreAttempted = true
        repo.requestTabActivation(1)
        // Index 1 is the live h3 tab, so it becomes active.
        assertEquals(repo.sessions.value[1].id, repo.activeId.value)
        repo.requestTabActivation(2)
        // Index 2 is only the parked h9, so the request is kept as pending instead of switching.
        assertEquals(2, repo.pendingTabActivationIndex)

        repo.closeAll()
        // Closing everything saves an empty tab list with active index -1.
        assertEquals(emptyList<String>() to -1, saved())
    }

    @Test
    fun droppedConnectionFailsTheTabAndReconnectRedialsIt() {
        val tab = open("h1")
        waitFor("connect") { tab.state.value == SessionEntry.State.Connected }
        // Only the per-connection processes die. The server keeps listening on the same port, so
        // reconnect can dial it again.
        sshd.dropConnections()
        waitFor("failure") { tab.state.value is SessionEntry.State.Failed }

        repo.reconnect(tab.id)
        waitFor("reconnect") { tab.state.value == SessionEntry.State.Connected }
        tab.adapter.sendInput("echo back-\$((2*21))\r".toByteArray())
        waitFor("output on the new shell") { screen(tab).contains("back-42") }
    }
}
