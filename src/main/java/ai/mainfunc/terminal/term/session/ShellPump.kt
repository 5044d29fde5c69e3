package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.term.tmux.Osc9999Scanner

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads bytes from the shell and forwards them to the adapter + OSC scanner.
 * Runs on Dispatchers.IO; on end of stream hands off to the repository's EOF handling.
 */
internal class ShellPump(
    private val shell: SshClient.ShellSession,
    private val entry: TerminalSessionEntry,
    private val epoch: Long,
    private val oscScanner: Osc9999Scanner?,
    private val repository: SessionsRepository,
) {
    suspend operator fun invoke() {
        // One buffer is reused for every read, so each chunk is copied before it is passed on.
        val buf = ByteArray(8192)
        withContext(Dispatchers.IO) {
            var firstTraced = false
            try {
                while (true) {
                    val n = shell.input.read(buf)
                    // A negative count means end of stream. Leaving the loop leads to the EOF
                    // handling.
                    if (n < 0) break
                    // Reported only once per pump run, on the first chunk of output.
                    if (!firstTraced) {
                        firstTraced = true
                        entry.noteFirstShellOutput(epoch)
                    }
                    // Copies exactly n bytes because the next read overwrites buf. A 100-byte read
                    // gives a 100-byte array.
                    val out = buf.copyOfRange(0, n)
                    oscScanner?.feed(out)
                    entry.adapter.feed(out)
                }
                // Only reached on a clean end of stream. An IOException skips this and fails the
                // entry instead.
                repository.handleRemoteEof(entry, epoch, shell)
            } catch (e: IOException) {
                entry.fail(epoch, e.message ?: e.javaClass.simpleName)
            }
        }
    }
}
