package app.terminal.ui

import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue

/**
 * An in-flight note-cursor-follow scroll, captured with the values it was started with.
 */
class CursorFollowJob(
    val terminal: ScrollState,
    val offset: Float,
    val outputState: MutableState<TextLayoutResult?>,
    val scrollState: MutableState<TextFieldValue>,
) {
    /** Scrolls the viewport just far enough to keep the note cursor visible. */
    suspend fun run() {
        val option = outputState.value ?: return
        val viewportHeight = terminal.viewportSize
        // A zero-height viewport, as before first layout, gives no usable target.
        if (viewportHeight <= 0) return
        // The layout can lag behind the field value, so the offset is clamped; getCursorRect
        // rejects offsets outside the laid-out text.
        val cursor = option.getCursorRect(scrollState.value.selection.end.coerceIn(0, option.layoutInput.text.text.length))
        val currentScroll = terminal.value
        // Cursor below the viewport: align its bottom; above it: align its top; else nothing to do.
        val proposed = when {
            // offset keeps extra room below the cursor: bottom 900, offset 40, scroll 0, viewport
            // 800 gives target 140.
            cursor.bottom + offset > currentScroll + viewportHeight -> (cursor.bottom + offset - viewportHeight).toInt()
            cursor.top < currentScroll -> cursor.top.toInt()
            else -> return
        }
        Log.d(
            "Terminal.UI",
            "Note cursor follow viewport:$viewportHeight cursor_bottom:${cursor.bottom.toInt()} current:$currentScroll max:${terminal.maxValue} target:$proposed",
        )
        // Clamped to the scroll range; scrollBy takes a delta, hence the subtraction.
        val scrollHint = proposed.coerceIn(0, terminal.maxValue)
        terminal.scrollBy((scrollHint - terminal.value).toFloat())
    }
}
