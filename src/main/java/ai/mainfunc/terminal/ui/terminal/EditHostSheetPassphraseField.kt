/*
 * Shows the SSH key passphrase of a host draft in a password-type AppTextField and writes each
 * edit back into the shared MutableState<HostDraft>. Each edit replaces the whole draft with a
 * copy that differs only in passphrase. Compose then runs this body again, and it reads the new
 * value. The change callback lives in a composer slot and is rebuilt only when composer.changed
 * reports draftState as different.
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
 * SSH key passphrase text field of the host edit sheet.
 */
internal class EditHostSheetPassphraseField(
    private val draftState: MutableState<HostDraft>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body runs unless the caller reports its input unchanged and the composer is able to
        // skip.
        if ((changedFlags and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1392730869,
                    changedFlags,
                    -1,
                    "ai.mainfunc.terminal.ui.terminal.EditHostSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditHostSheet.kt:171)"
                )
            }
            // Reading draftState.value during composition subscribes this body, so the write made
            // in onValueChange schedules it to run again with the new passphrase.
            val passphrase = draftState.value.passphrase
            val keyboardType = KeyboardType.Password
            composer.startReplaceGroup(-1644988591)
            val changed = composer.changed(draftState)
            var value: Any? = composer.rememberedValue()
            // An empty slot means first composition; a changed draftState means the old lambda
            // would write to a stale state object.
            if (changed || value === Composer.Empty) {
                val onValueChange: (String) -> Unit = {
                    draftState.value = draftState.value.copy(passphrase = it)
                }
                composer.updateRememberedValue(onValueChange)
                value = onValueChange
            }
            composer.endReplaceGroup()
            // The arguments are positional, so reordering AppTextField's parameters would silently
            // change which setting each literal controls.
            AppTextField(
                passphrase,
                value as (String) -> Unit,
                null,
                null,
                keyboardType,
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
