package ai.mainfunc.terminal.update

/**
 * State of the manifest update check run by [UpdateChecker]: Idle, then Checking, then one of
 * UpToDate, Available or Failed.
 */
sealed interface UpdateState {
    data object Idle : UpdateState
    data object Checking : UpdateState
    data object UpToDate : UpdateState
    data class Available(val manifest: UpdateManifest, val currentVersion: String) : UpdateState
    data class Failed(val message: String) : UpdateState
}
