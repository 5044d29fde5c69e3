/*
 * Steps of an upload as DiagnosticsRepository sets them: Idle, Preparing, Compressing, Uploading,
 * Submitting, then Done or Failed.
 */
package ai.mainfunc.terminal.diagnostics

/** State of a diagnostics upload. */
sealed interface UploadState {
    data object Idle : UploadState
    data object Preparing : UploadState
    data object Compressing : UploadState
    data object Uploading : UploadState
    data object Submitting : UploadState
    data class Done(val ticket: String?) : UploadState
    data class Failed(val message: String) : UploadState
}
