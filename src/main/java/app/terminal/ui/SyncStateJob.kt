package app.terminal.ui

import androidx.compose.runtime.MutableState
import app.auth.SessionManager
import app.forms.resolveDeletionPreflight

/** An in-flight deletion preflight, captured with the controller and flag state it was started with. */
class SyncStateJob(
    val controller: SessionManager,
    val pendingState: MutableState<Boolean>,
) {
    /** Runs the deletion preflight against the captured controller and state. */
    suspend fun run() {
        // The MutableState itself is passed, so any write the preflight makes reaches everyone
        // reading that flag.
        resolveDeletionPreflight(controller, pendingState)
    }
}
