package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

internal suspend fun collectDraftChanges(
    lineState: LineInputSessionState,
    saveDrafts: () -> Unit,
) {
    // Debounce: save only once the text has been unchanged for a second
    snapshotFlow { lineState.value.text }.drop(1).collectLatest {
        // collectLatest cancels this wait when newer text arrives. drop(1) skips the initial
        // value, so opening does not trigger a save.
        delay(1000L)
        saveDrafts()
    }
}
