/*
 * Edits the host draft's tag list as a single comma-separated text field, turning each edit into a
 * trimmed list with no empty entries and storing it in the shared MutableState<HostDraft>. Two
 * values share this field's replace group: a remembered MutableState holding the text as typed,
 * and the change callback. On each pass the typed text is shown only while it still parses to the
 * draft's tags. Otherwise the joined tag list is shown instead, so changes made to the draft
 * elsewhere replace stale typed text.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Tags text field of the host edit sheet. Input is split on commas,
 * each part is trimmed and empty parts are dropped.
 */
internal class EditHostSheetTagsField(
    private val draftState: MutableState<HostDraft>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body runs unless the caller reports unchanged input and the composer can skip.
        if ((changedFlags and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -266221066,
                    changedFlags,
                    -1,
                    "ai.mainfunc.terminal.ui.terminal.EditHostSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditHostSheet.kt:135)"
                )
            }
            // The typed text is kept while it still parses to the tag list; otherwise the text is
            // rebuilt in normalized form. For example, ["prod", "db"] displays as "prod, db".
            val text = draftState.value.tags.joinToString(", ")
            composer.startReplaceGroup(-1645052149)
            val changed = composer.changed(draftState)
            var raw: Any? = composer.rememberedValue()
            // The typed-text holder is created once, seeded from the joined tags, and is not reset
            // when draftState changes.
            if (raw === Composer.Empty) {
                raw = mutableStateOf(text)
                composer.updateRememberedValue(raw)
            }
            @Suppress("UNCHECKED_CAST")
            val rawText = raw as MutableState<String>
            // This second rememberedValue call reads the next slot in the group, so the order of
            // these two remembers must stay fixed.
            var value: Any? = composer.rememberedValue()
            if (changed || value === Composer.Empty) {
                // Both the raw text and the parsed tags are written, so the display check on the
                // next pass compares matching values.
                val onValueChange: (String) -> Unit = { it: String ->
                    val draft = draftState.value
                    rawText.value = it
                    val newTags = it.split(",")
                        .map { tag: String ->
                            tag.trim()
                        }
                        .filter { tag: String -> tag.isNotEmpty() }
                    draftState.value = draft.copy(tags = newTags)
                }
                composer.updateRememberedValue(onValueChange)
                value = onValueChange
            }
            composer.endReplaceGroup()
            // Typing "prod, " stores ["prod"], and "prod, " still parses to ["prod"], so the
            // trailing comma and space stay visible while typing; if the draft's tags become ["a"]
            // elsewhere, "prod, " no longer matches and "a" is shown.
            AppTextField(
                if (parseTags(rawText.value) == draftState.value.tags) rawText.value else text,
                value as (String) -> Unit,
                null,
                null,
                KeyboardType.Unspecified,
                false,
                false,
                false,
                0.dp,
                false,
                composer,
                0,
                1020
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Blank input or input of only commas, such as "" or " , ,", parses to an empty list.
     */
    private fun parseTags(input: String): List<String> =
        input.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
