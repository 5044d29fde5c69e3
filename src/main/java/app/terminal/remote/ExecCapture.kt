/*
 * Runs a script through a remote `sh -s` and returns its exit status, its UTF-8 stdout and whether
 * the output was cut off. The script goes in on stdin. Two IO coroutines drain stdout into a
 * bounded buffer and stderr into a separate holder. The call then waits on the command, gives the
 * drains a short grace period and closes the channel.
 */
package app.terminal.remote

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

internal suspend fun execCapture(
    shellSession: ShellSession,
    maxBytes: Int,
    timeoutMs: Long,
    script: String,
): ExecCaptureResult {
    val channel = shellSession.client.startSession()
    val captureScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val capture = CaptureBuffer(maxBytes)
    val stderrSink = SyncHolder(10)

    try {
        val command = channel.exec("sh -s")

        // Closing stdin after the write gives the shell end-of-input, so it runs the script and
        // then exits.
        command.outputStream.use { stdin ->
            stdin.write(script.toByteArray(Charsets.UTF_8))
            stdin.flush()
        }

        val captureJobs = listOf(
            captureScope.launch {
                command.inputStream.drainBounded(capture)
            },
            captureScope.launch {
                command.errorStream.drainInto(stderrSink)
            },
        )

        // Any join failure, a timeout included, yields a null status, empty stdout and truncated
        // set to true; the close is launched in the still-live scope, so this call does not wait
        // on it.
        if (runCatching { command.join(timeoutMs, TimeUnit.MILLISECONDS) }.isFailure) {
            Log.w(
                "Terminal.SSH",
                "Exec capture wedged — abandoning channel timeout_ms:$timeoutMs",
            )
            captureScope.launch { closeChannel(channel) }
            return ExecCaptureResult(
                null,
                "",
                true,
            )
        }

        // Gives the drains up to 2 s to finish after the command exits; stdout is read even if
        // they have not finished.
        withTimeoutOrNull(2_000L) { captureJobs.joinAll() }

        val exitCode = command.exitStatus
        val stdout = synchronized(capture.lock) { capture.stream.toByteArray() }.toString(Charsets.UTF_8)
        val truncated = synchronized(capture.lock) { capture.overflow }
        captureScope.cancel()
        runCatching { channel.close() }
        return ExecCaptureResult(
            exitCode,
            stdout,
            truncated,
        )
    } catch (error: Throwable) {
        captureScope.cancel()
        runCatching { channel.close() }
        throw error
    }
}
