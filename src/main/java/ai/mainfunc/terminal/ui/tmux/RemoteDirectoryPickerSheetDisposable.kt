/*
 * Ends a Compose disposable effect by setting a shared closed flag and closing any open SFTP
 * session in a coroutine on the given scope.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.terminal.ssh.SftpClient
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoteDirectoryPickerSheetDisposable(
    private val closed: BooleanArray,
    private val scope: CoroutineScope,
    private val sessionState: MutableState<SftpClient.SftpSession?>,
) : DisposableEffectResult {
    override fun dispose() {
        // Flag the sheet as closed so pending work stops touching the session.
        closed[0] = true
        // The state is read once, so the session present at disposal is closed; when it is null,
        // nothing is launched.
        sessionState.value?.let { session ->
            scope.launch {
                session.close()
            }
        }
    }
}
