/*
 * Holds one note's editable text and color as Compose state, seeded from constructor values, under
 * a fixed id.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Live per-note Compose state. */
internal class NoteDraft(
    val id: Long,
    initialText: String,
    initialColor: String?,
) {
    var text by mutableStateOf(initialText)
    var color by mutableStateOf(initialColor)
}
