/*
 * Shows the host draft's username in an AppTextField and writes each edit back into the shared
 * MutableState<HostDraft>. Each keystroke replaces the draft with a copy that differs only in
 * username. That state write makes Compose run this body again with the new text. The change
 * callback is stored in a composer slot so the same instance is passed on until draftState is
 * reported as changed.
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
 * Username text field of the host edit sheet.
 */
internal class EditHostSheetUsernameField(
    private val draftState: MutableState<HostDraft>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The group is skipped only when the caller marks its input unchanged and the composer is
        // skipping.
        if ((changedFlags and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1910169835,
                    changedFlags,
                    -1,
                    "ai.mainfunc.terminal.ui.terminal.EditHostSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditHostSheet.kt:143)"
                )
            }
            // Reading draftState.value subscribes this composition to the state, so every stored
            // edit causes a new pass.
            val username = draftState.value.username
            composer.startReplaceGroup(-1645041041)
            val changed = composer.changed(draftState)
            var value: Any? = composer.rememberedValue()
            // The callback is recreated for an empty slot or a different draftState; otherwise the
            // cached lambda is reused.
            if (changed || value === Composer.Empty) {
                val onValueChange: (String) -> Unit = { it: String ->
                    draftState.value = draftState.value.copy(username = it)
                }
                composer.updateRememberedValue(onValueChange)
                value = onValueChange
            }
            composer.endReplaceGroup()
            // The username is stored exactly as typed, with no trimming, so leading or trailing
            // spaces stay in the draft.
            AppTextField(
                username,
                value as (String) -> Unit,
                null,
                null,
                KeyboardType.Unspecified,
                false,
                true,
                false,
                0.dp,
                false,
                composer,
                1572864,
                956
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
