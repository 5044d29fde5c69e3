package ai.mainfunc.terminal.data.sftp

import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.stubs.MediaStoreStandIn
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import ai.mainfunc.terminal.testing.LocalSshd
import android.net.Uri
import java.io.File
import java.nio.file.Files
import java.nio.file.LinkOption
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SftpTransferTest {
    private lateinit var sshd: LocalSshd
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed job from cancelling the others; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One repository per test, shared by the entries and runners; the tests read its tasks flow
     * for progress.
     */
    private val downloads = DownloadsRepository()
    private lateinit var creds: SshClient.Credentials

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        // Host keys accepted for the local server are stored in a test-only preferences file.
        KnownHostStore.factory = { KnownHostStore(app.getSharedPreferences("known_hosts_test", 0)) }
        creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
    }

    @After
    fun tearDown() {
        scope.cancel()
        sshd.close()
    }

    // Runs the main looper (where session jobs finish) until [done] holds, for at most 20 s.
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // The loop ends when done holds or the deadline passes; the assertTrue below turns a
        // timeout into a failure, and the short sleep gives the IO threads time to run.
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(2)
        }
        assertTrue(done())
    }

    // As SessionsRepository opens an SFTP tab: connect, bind, first listing.
    private fun openEntry(): SftpSessionEntry = runBlocking {
        val entry = SftpSessionEntry(1, "local", "${sshd.user}@${sshd.host}", creds, null, downloads, scope)
        // bind takes the epoch just issued, and the test requires it to accept the new connection.
        val epoch = entry.newConnectionEpoch()
        assertTrue(entry.bind(epoch, SftpClient().connect(creds)))
        // The first listing is loaded here, so currentPath and listing are set when openEntry
        // returns.
        entry.refresh()
        entry
    }

    @Test
    fun browsesMakesRenamesAndDeletes() = runBlocking {
        File(sshd.home, "docs/inner").mkdirs()
        File(sshd.home, "docs/inner/a.txt").writeText("a")
        File(sshd.home, "b.txt").writeText("b")
        val entry = openEntry()
        assertEquals(sshd.home.canonicalPath, entry.currentPath.value)
        // The expected orders here and below put directories before files.
        assertEquals(listOf("docs", "b.txt"), entry.listing.value.map { it.name })

        // Changes go through withBusy, which hands the block the open session; the test refreshes
        // before checking the listing.
        entry.withBusy { it.mkdir(joinRemote(entry.currentPath.value, "new dir")) }
        entry.withBusy { it.rename(joinRemote(entry.currentPath.value, "b.txt"), joinRemote(entry.currentPath.value, "c.txt")) }
        entry.refresh()
        assertEquals(listOf("docs", "new dir", "c.txt"), entry.listing.value.map { it.name })

        // navigateTo lists the new directory by itself, as the check right after it runs without a
        // refresh.
        entry.navigateTo(entry.currentPath.value + "/docs")
        assertEquals(listOf("inner"), entry.listing.value.map { it.name })
        entry.navigateUp()
        entry.withBusy { it.deleteRecursive(joinRemote(entry.currentPath.value, "docs")) }
        entry.withBusy { it.delete(joinRemote(entry.currentPath.value, "c.txt"), isDirectory = false) }
        entry.refresh()
        assertEquals(listOf("new dir"), entry.listing.value.map { it.name })
        entry.close()
    }

    @Test
    fun recursiveDeleteOfASymlinkLeavesItsTargetDirectory() = runBlocking {
        File(sshd.home, "keep").mkdirs()
        File(sshd.home, "keep/data.txt").writeText("data")
        Files.createSymbolicLink(File(sshd.home, "link").toPath(), File(sshd.home, "keep").toPath())
        val session = SftpClient().connect(creds)
        session.deleteRecursive(sshd.home.canonicalPath + "/link")
        session.close()
        // NOFOLLOW_LINKS tests the link itself, so this passes only if the link is gone, whatever
        // its target.
        assertFalse(Files.exists(File(sshd.home, "link").toPath(), LinkOption.NOFOLLOW_LINKS))
        assertEquals("data", File(sshd.home, "keep/data.txt").readText())
    }

    @Test
    fun downloadStopsAndResumesIntoDownloads() {
        val mediaStore = MediaStoreStandIn.install()
        // 24 shl 20 is 25,165,824 seeded random bytes, so the stop can land while bytes are still
        // left to fetch.
        val content = Random(7).nextBytes(24 shl 20)
        File(sshd.home, "big.bin").writeBytes(content)
        val entry = openEntry()
        val runner = DownloadsRunner(downloads, app)

        val id = runner.start(entry, entry.listing.value.single { it.name == "big.bin" })
        // Reads the task again on each call, since every update to tasks emits a new value.
        val task = { downloads.tasks.value.single { it.id == id } }
        waitFor { task().bytesTransferred > 0 }
        downloads.stop(id)
        waitFor { task().state == DownloadTask.State.Paused("Stopped by user") }
        assertTrue(task().bytesTransferred < content.size)

        // The resumed task has to finish with bytes equal to the original, so a stop and resume
        // must not corrupt or duplicate data.
        runner.resume(entry, task())
        waitFor { task().state == DownloadTask.State.Completed }
        val saved = Uri.parse(task().location)
        assertArrayEquals(content, mediaStore.file(saved).readBytes())
        // is_pending must be 0: the saved MediaStore item has been published, not left pending.
        app.contentResolver.query(saved, arrayOf("is_pending"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        entry.close()
    }

    @Test
    fun uploadsIntoTheCurrentDirectory() {
        val local = File(app.cacheDir, "notes.txt").apply { writeText("uploaded text") }
        val entry = openEntry()
        val id = DownloadsRunner(downloads, app).startUpload(entry, Uri.fromFile(local), entry.currentPath.value)
        waitFor { downloads.tasks.value.single { it.id == id }.state == DownloadTask.State.Completed }
        assertEquals("uploaded text", File(sshd.home, "notes.txt").readText())
        // The listing gains the file with no refresh from the test, so the upload's own completion
        // updates the entry.
        waitFor { entry.listing.value.any { it.name == "notes.txt" } }
        entry.close()
    }

    @Test
    fun tmpUploadHandsBackTheShellQuotedPath() {
        val local = File(app.cacheDir, "my file.txt").apply { writeText("for the shell") }
        var result: Result<String>? = null
        TmpUploadCoordinator(downloads, app).upload(creds, 1, "local", Uri.fromFile(local)) { result = it }
        waitFor { result != null }
        val quoted = result!!.getOrThrow()
        // A single-quoted path in a directory named with eight hex digits; the space in the file
        // name stays inside the quotes.
        assertTrue(quoted, Regex("'/tmp/genterminal-[0-9a-f]{8}/my file\\.txt'").matches(quoted))
        // The server runs on this machine, so the path without its quotes can be read directly.
        val remote = File(quoted.trim('\''))
        try {
            assertEquals("for the shell", remote.readText())
        } finally {
            // Removes the whole upload directory, not only the file.
            remote.parentFile.deleteRecursively()
        }
    }
}
