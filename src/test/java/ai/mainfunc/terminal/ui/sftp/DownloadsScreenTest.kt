/*
 * Shows DownloadsScreen over a DownloadsRepository that holds one finished download and one
 * running download. The test presses the Stop and Remove semantics actions and checks the effects:
 * the running task's registered Job is cancelled, and the finished download's file and entry are
 * removed.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.term.input.click
import ai.mainfunc.terminal.term.input.clickables
import ai.mainfunc.terminal.term.input.show
import ai.mainfunc.terminal.term.session.SessionsRepository
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import java.io.File
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadsScreenTest {
    @Test
    fun stopCancelsARunningTransferAndRemovingAFinishedDownloadDeletesItsFile() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = DownloadsRepository()
        val saved = File(app.cacheDir, "done.txt").apply { writeText("x") }
        val done = downloads.create(1, "box", "done.txt", "/home/done.txt", "text/plain", 1)
        // The finished download is given a real file, so its removal can be seen on disk.
        downloads.markCompleted(done.id, 1, saved.path)
        val running = downloads.create(1, "box", "big.bin", "/home/big.bin", "application/octet-stream", 10)
        // The running transfer is represented only by a registered Job, which Stop is expected to
        // cancel.
        val job = Job().also { downloads.registerJob(running.id, it) }
        val root = show { DownloadsScreen(downloads, DownloadsRunner(downloads, app), SessionsRepository(downloads), onBack = {}) }
            .window.decorView

        click(root, "Stop")
        assertTrue(job.isCancelled)
        // The history row's Remove comes after the active row's.
        clickables(root).last { it.first == "Remove" }.second.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs work posted to the main looper before the file and task list are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(saved.exists())
        // Only the running download is left in the task list.
        assertEquals(listOf(running.id), downloads.tasks.value.map { it.id })
    }
}
