/*
 * Holds an immutable snapshot of one file transfer, upload or download, with its byte progress and
 * a state whose variants carry a pause reason or a failure message.
 */
package ai.mainfunc.terminal.data.sftp

data class DownloadTask(
    val id: Long,
    val sessionId: Long,
    val hostLabel: String,
    val fileName: String,
    val remotePath: String,
    val mimeType: String,
    val totalBytes: Long,
    val bytesTransferred: Long,
    val location: String?,
    val direction: Direction,
    val createdAt: Long,
    val updatedAt: Long,
    val state: State,
) {
    /**
     * Running and Paused count as active, while Completed and Failed count as terminal, so each of
     * the four states is in exactly one group.
     */
    val isActive: Boolean
        get() = state is State.Running || state is State.Paused

    val isTerminal: Boolean
        get() = state is State.Completed || state is State.Failed

    enum class Direction {
        Download,
        Upload,
    }

    sealed interface State {
        data object Running : State

        data class Paused(val reason: String) : State

        data object Completed : State

        data class Failed(val message: String) : State
    }
}
