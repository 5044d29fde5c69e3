package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.DisposableEffectResult

/**
 * Compose calls dispose when the effect leaves composition or its keys change.
 */
private class DraftsDisposable(
    private val saveDrafts: () -> Unit,
) : DisposableEffectResult {
    // Save drafts when the composable leaves the composition.
    override fun dispose() {
        saveDrafts()
    }
}
