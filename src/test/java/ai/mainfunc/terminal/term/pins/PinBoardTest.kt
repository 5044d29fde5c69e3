/*
 * Runs PinBoardOverlay against real SFTP reads from a LocalSshd home directory. Three paths are
 * pinned: a markdown file, a file over the preview limit and a missing file. onFetch turns the
 * fetched content, or either of the two caught exceptions, into a PinFetchState. The test then
 * polls the rendered texts until all three expected strings appear or 20 seconds pass.
 */
package ai.mainfunc.terminal.term.pins

import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.testing.LocalSshd
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: after the App-driven screen tests in the shared sandbox, this bare activity's
// effect never resumes from its fetch.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinBoardTest {
    /**
     * A fresh server is started in setUp and closed in tearDown, so the files written below don't
     * carry over.
     */
    private lateinit var sshd: LocalSshd

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("known_hosts_test", 0)
        // Points host-key pinning at test preferences, as in SshClientTest.
        KnownHostStore.factory = { KnownHostStore(prefs) }
    }

    @After
    fun tearDown() = sshd.close()

    @Test
    fun pinnedMarkdownIsFetchedOverSftpAndShownWhileOversizedAndMissingFilesAreRefused() {
        // Pinned paths are relative to sshd.home, which is where these files are written.
        File(sshd.home, "notes").mkdirs()
        File(sshd.home, "notes/todo.md").writeText("# Plan\n- ship **it**\n[docs](http://x) and `make`\n")
        // One byte over MAX_PREVIEW_BYTES, so fetching it ends in TooLargeException.
        File(sshd.home, "big.md").writeBytes(ByteArray(PinContentFetcher.MAX_PREVIEW_BYTES.toInt() + 1) { 'a'.code.toByte() })
        val creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PinBoardOverlay(
                paths = listOf("notes/todo.md", "big.md", "gone.md"),
                onFetch = { path ->
                    try {
                        // Exceptions other than the two caught ones propagate out of onFetch.
                        PinFetchState.Loaded(PinContentFetcher.fetch(creds, path))
                    } catch (e: PinContentFetcher.TooLargeException) {
                        PinFetchState.Failed("too large")
                    } catch (e: PinContentFetcher.NotFoundException) {
                        PinFetchState.Failed("not found")
                    }
                },
                onDownload = {},
                onUnpin = {},
                onAddPath = {},
            )
        }
        // Markdown is rendered, not shown raw: the heading mark, emphasis, link target and code
        // ticks are gone, and the list item gets a bullet.
        val wanted = listOf("Plan\n• ship it\ndocs and make\n", "too large", "not found")
        val deadline = System.currentTimeMillis() + 20_000
        while (!UiDump.texts(activity).containsAll(wanted) && System.currentTimeMillis() < deadline) {
            // State written outside a frame reaches the composition once the global snapshot is applied.
            Snapshot.sendApplyNotifications()
            // idleFor runs main-looper work due within 100 ms of shadow time, while Thread.sleep
            // gives the background fetch real time to progress.
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // The message lists every rendered text, so a failure shows what did appear.
        assertTrue(UiDump.texts(activity).toString(), UiDump.texts(activity).containsAll(wanted))
    }
}
