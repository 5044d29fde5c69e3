package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.terminal.ssh.SftpClient
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Runs under NonCancellable so the close completes even when the caller's scope is mid-cancel;
// a failing close is ignored.
internal suspend fun closeLiveSession(live: SftpClient.SftpSession?) {
    withContext(NonCancellable) {
        // With no live session the close call is skipped and this just returns.
        runCatching { live?.close() }
    }
}
