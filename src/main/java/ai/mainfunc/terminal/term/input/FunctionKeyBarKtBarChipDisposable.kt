/*
 * Removes a chip's preview entry from KeyPreviewState by its id, as a disposable effect result.
 */
package ai.mainfunc.terminal.term.input

import androidx.compose.runtime.DisposableEffectResult

class FunctionKeyBarKtBarChipDisposable(
    private val previewState: KeyPreviewState,
    private val chipId: Long
) : DisposableEffectResult {
    override fun dispose() {
        this.previewState.remove(this.chipId)
    }
}

/** Drops the chip's preview when the chip leaves composition. */
internal fun disposeKeyPreview(previewState: KeyPreviewState, chipId: Long) {
    // The result is built and disposed at once, so the removal happens during this call.
    FunctionKeyBarKtBarChipDisposable(previewState, chipId).dispose()
}
