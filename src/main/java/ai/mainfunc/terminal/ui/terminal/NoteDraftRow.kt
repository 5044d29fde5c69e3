/*
 * Carries one note's text with optional record id, color and seed.
 */
package ai.mainfunc.terminal.ui.terminal

internal data class NoteDraftRow(
    val recordId: String? = null,
    val text: String,
    val color: String? = null,
    val seed: NoteDraftSeed? = null,
)
