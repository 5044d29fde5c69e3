/*
 * Feeds a bar chip's press interactions into KeyPreviewState. On a press, it finds the chip's
 * on-screen rect from the stored layout coordinates. It then shows a preview with the label and
 * armed flag read at that moment. A release or cancel hides the preview again.
 * chipInteractionCollector builds the collector and wraps the label and armed lambdas in derived
 * states, so both are read when a press arrives.
 */
package ai.mainfunc.terminal.term.input

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.flow.FlowCollector

/** Shows the key preview while the chip is pressed and hides it on release or cancel. */
internal class FunctionKeyBarKtBarChipCollector(
    private val previewState: KeyPreviewState,
    private val chipId: Long,
    private val coordinates: MutableState<LayoutCoordinates?>,
    private val currentLabel: State<String>,
    private val currentArmed: State<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction.Press) {
            val coords = barChipCoordinates(this.coordinates)
            val rect = previewState.keyRectOf(coords)
            // When keyRectOf gives no rect, no preview is shown for this press. The matching
            // release still reaches release with the same id.
            if (rect != null) {
                previewState.press(
                    id = this.chipId,
                    label = barChipLabel(this.currentLabel),
                    armed = barChipArmed(this.currentArmed),
                    keyRect = rect
                )
            }
        } else if (value is PressInteraction.Release || value is PressInteraction.Cancel) {
            // Release and Cancel are handled the same way, so a press that ends in a cancel also
            // clears the preview. All other interaction types are ignored.
            previewState.release(this.chipId)
        }
    }
}

/** The collector a bar chip runs over its interactions; label and armed are read at press time. */
internal fun chipInteractionCollector(
    previewState: KeyPreviewState,
    previewId: Long,
    chipBoundsRef: MutableState<LayoutCoordinates?>,
    currentLabel: () -> String,
    currentArmed: () -> Boolean,
): FlowCollector<Interaction> = FunctionKeyBarKtBarChipCollector(
    previewState,
    previewId,
    chipBoundsRef,
    derivedStateOf(currentLabel),
    derivedStateOf(currentArmed),
)

/**
 * These readers take each state's value at call time. emit therefore sees the current layout,
 * label and armed flag, not the values held when the collector was built.
 */
private fun barChipCoordinates(coordinates: MutableState<LayoutCoordinates?>): LayoutCoordinates? = coordinates.value

private fun barChipLabel(label: State<String>): String = label.value

private fun barChipArmed(armed: State<Boolean>): Boolean = armed.value
