/*
 * Runs a script through a remote `sh -s` and returns its exit status and output, with stdout and
 * stderr interleaved into one shared sink as they arrive. The steps match the capture variant:
 * script on stdin, concurrent pumps, a timed join, a short grace period for the pumps, then
 * teardown of the scope and channel.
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

internal suspend fun execScript(
    shellSession: ShellSession,
    timeoutMs: Long,
    script: String,
): ExecResult {
    val channel = shellSession.client.startSession()
    val pumpScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val sink = SyncHolder(10)

    try {
        val command = channel.exec("sh -s")

        // Stdin is closed once the script is written, so the shell sees end-of-input and exits
        // after running it.
        command.outputStream.use { stdin ->
            stdin.write(script.toByteArray(Charsets.UTF_8))
            stdin.flush()
        }

        // Drain stdout AND stderr concurrently — merged
        // into one sink.
        val pumpJobs = listOf(
            pumpScope.launch {
                command.inputStream.pumpToSink(sink)
            },
            pumpScope.launch {
                command.errorStream.pumpToSink(sink)
            },
        )

        // exited is false when join throws, a timeout included; a null exit status and empty
        // output are then returned, and the channel is closed in the background.
        val exited = runCatching {
            command.join(timeoutMs, TimeUnit.MILLISECONDS)
        }.isSuccess

        if (!exited) {
            Log.w(
                "Terminal.SSH",
                "Exec script wedged — abandoning channel timeout_ms:$timeoutMs",
            )
            pumpScope.launch { closeChannel(channel) }
            return ExecResult(
                exitStatus = null, stdout = "",
            )
        }

        withTimeoutOrNull(2_000L) { pumpJobs.joinAll() }

        val exitCode = command.exitStatus
        // sink.first is the lock guarding the buffer in sink.second, since the pumps may still be
        // writing to it.
        val stdout = synchronized(sink.first) {
            sink.second.toByteArray()
        }.toString(Charsets.UTF_8)

        pumpScope.cancel()

        runCatching { channel.close() }

        return ExecResult(
            exitStatus = exitCode, stdout = stdout,
        )
    } catch (error: Throwable) {
        pumpScope.cancel()
        runCatching { channel.close() }
        throw error
    }
}
