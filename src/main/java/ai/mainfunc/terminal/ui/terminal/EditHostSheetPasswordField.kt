/*
 * Shows the host draft's password in a password-type AppTextField and stores every edit straight
 * into the shared MutableState<HostDraft>. The draft is replaced by a copy with only the password
 * changed. The resulting state write makes Compose run this body again with the new value. The
 * onValueChange lambda is remembered in a composer slot and rebuilt only when draftState changes
 * or nothing is stored yet.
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
 * Password text field of the host edit sheet.
 */
internal class EditHostSheetPasswordField(
    private val draftState: MutableState<HostDraft>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body is skipped only when the caller marks the input unchanged and the composer is
        // skipping.
        if ((changedFlags and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    427314005,
                    changedFlags,
                    -1,
                    "ai.mainfunc.terminal.ui.terminal.EditHostSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditHostSheet.kt:151)"
                )
            }
            // Reading the state here ties this composition to draftState, so a later write
            // triggers another run.
            val password = draftState.value.password
            composer.startReplaceGroup(-1645022801)
            val changed = composer.changed(draftState)
            var value: Any? = composer.rememberedValue()
            // Reusing the stored lambda keeps AppTextField's callback argument the same object
            // across passes, which lets Compose skip inside AppTextField when nothing else
            // changed.
            if (changed || value === Composer.Empty) {
                val onValueChange: (String) -> Unit = { it: String ->
                    draftState.value = draftState.value.copy(password = it)
                }
                composer.updateRememberedValue(onValueChange)
                value = onValueChange
            }
            composer.endReplaceGroup()
            // The text is passed through unchanged, so an empty password is stored as an empty
            // string.
            AppTextField(
                password,
                value as (String) -> Unit,
                null,
                null,
                KeyboardType.Password,
                true,
                false,
                false,
                0.dp,
                false,
                composer,
                221184,
                972
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
