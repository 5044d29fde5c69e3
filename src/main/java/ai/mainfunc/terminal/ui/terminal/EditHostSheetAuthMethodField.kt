/*
 * Renders the auth method tabs for the host draft kept in a shared MutableState, reading the
 * current method and writing a selection back as a copied HostDraft. The invoke body skips when
 * Compose reports unchanged input. The selection callback is cached in the composer slot so that
 * AuthMethodTabs receives the same lambda until draftState is reported as changed.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Auth method tabs of the host edit sheet.
 */
internal class EditHostSheetAuthMethodField(
    private val draftState: MutableState<HostDraft>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // A value of 2 in the low two bits means the caller saw no change, so the body runs only
        // otherwise or when the composer cannot skip; in every other case the whole group is
        // skipped.
        if ((changedFlags and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    740848692,
                    changedFlags,
                    -1,
                    "ai.mainfunc.terminal.ui.terminal.EditHostSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditHostSheet.kt:146)"
                )
            }
            val authMethod = draftState.value.authMethod
            composer.startReplaceGroup(-1645034543)
            val changed = composer.changed(draftState)
            var value: Any? = composer.rememberedValue()
            // The callback is rebuilt only when draftState differs from the previous pass or the
            // slot is still empty; otherwise the stored lambda is reused.
            if (changed || value === Composer.Empty) {
                val onSelect: (HostDraft.AuthMethod) -> Unit = {
                    draftState.value = draftState.value.copy(authMethod = it)
                }
                composer.updateRememberedValue(onSelect)
                value = onSelect
            }
            composer.endReplaceGroup()
            // The unchecked cast holds because the slot only ever receives the onSelect lambda in
            // this group.
            AuthMethodTabs(authMethod, value as (HostDraft.AuthMethod) -> Unit, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
