/*
 * Shows the host draft's SSH private key in a multi-line-sized AppTextField with a localized
 * placeholder and writes each edit back into the shared MutableState<HostDraft>. The placeholder
 * text is looked up on every run of the body. The minimum height leaves room for pasted key
 * blocks. Edits replace the draft with a copy holding the new key text. The change callback is
 * kept in a composer slot and rebuilt only when draftState is reported as changed.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * SSH private key text field of the host edit sheet.
 */
internal class EditHostSheetPrivateKeyField(
    private val draftState: MutableState<HostDraft>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The group is skipped when the caller marks its input unchanged and the composer is
        // skipping.
        if ((changedFlags and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    710912780,
                    changedFlags,
                    -1,
                    "ai.mainfunc.terminal.ui.terminal.EditHostSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditHostSheet.kt:161)"
                )
            }
            // Reading the key from draftState subscribes this body, so every stored edit brings a
            // new pass with the updated text.
            val privateKey = draftState.value.privateKey
            val minHeight = 120.dp
            // stringResource is called outside the replace group on each run, so the placeholder
            // follows the current resources without being cached here.
            val placeholder = stringResource(R.string.host_edit_privkey_placeholder, composer, 0)
            composer.startReplaceGroup(-1645006639)
            val changed = composer.changed(draftState)
            var value: Any? = composer.rememberedValue()
            // The lambda is rebuilt only for a new draftState or an empty slot; otherwise the
            // cached instance is passed on.
            if (changed || value === Composer.Empty) {
                val onValueChange: (String) -> Unit = {
                    draftState.value = draftState.value.copy(privateKey = it)
                }
                composer.updateRememberedValue(onValueChange)
                value = onValueChange
            }
            composer.endReplaceGroup()
            // Pasted text is stored exactly as entered; this field does no trimming or format
            // check on the key.
            AppTextField(
                privateKey,
                value as (String) -> Unit,
                null,
                placeholder,
                KeyboardType.Unspecified,
                false,
                true,
                false,
                minHeight,
                false,
                composer,
                114819072,
                564
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
