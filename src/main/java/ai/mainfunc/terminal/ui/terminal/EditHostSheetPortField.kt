/*
 * Shows the host draft's port as editable text and writes each edit back into the shared
 * MutableState<HostDraft>. The port is held as a String, and the numeric keyboard only affects
 * input. The callback stores the typed text as it is, so typing "2222" sets port to "2222" and any
 * other characters the keyboard lets through are kept as well. The callback is cached in a
 * composer slot and rebuilt only when draftState is reported as changed.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Port text field of the host edit sheet.
 */
internal class EditHostSheetPortField(
    private val draftState: MutableState<HostDraft>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Compose may skip this group when the caller flags its input as unchanged.
        if ((changedFlags and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -184307444,
                    changedFlags,
                    -1,
                    "ai.mainfunc.terminal.ui.terminal.EditHostSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditHostSheet.kt:125)"
                )
            }
            // Reading draftState.value here makes this body run again whenever the draft is
            // replaced.
            val port = draftState.value.port
            val keyboardType = KeyboardType.Number
            composer.startReplaceGroup(1826703337)
            val changed = composer.changed(draftState)
            var value: Any? = composer.rememberedValue()
            // The lambda captures draftState, so it is recreated whenever the composer sees a
            // different draftState, and reused otherwise.
            if (changed || value === Composer.Empty) {
                val onValueChange: (String) -> Unit = { it: String ->
                    draftState.value = draftState.value.copy(port = it)
                }
                composer.updateRememberedValue(onValueChange)
                value = onValueChange
            }
            composer.endReplaceGroup()
            // No conversion or range check happens in this field; the raw string goes into the
            // draft on each edit.
            AppTextField(
                port,
                value as (String) -> Unit,
                null,
                null,
                keyboardType,
                false,
                true,
                false,
                0.dp,
                false,
                composer,
                1597440,
                940
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
