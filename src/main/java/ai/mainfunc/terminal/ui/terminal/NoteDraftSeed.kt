/*
 * Holds draft note text, an optional color and an updatedAt timestamp.
 */
package ai.mainfunc.terminal.ui.terminal

internal data class NoteDraftSeed(
    val text: String,
    val color: String? = null,
    val updatedAt: Long,
)
