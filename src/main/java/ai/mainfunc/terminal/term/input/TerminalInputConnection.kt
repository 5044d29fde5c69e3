/*
 * Connects an Android input method to the terminal's byte sink. Committed text is first written
 * into the Editable by the base class, then drained to the sink as UTF-8 and cleared. Composing
 * text stays in the Editable until a commit or finishComposingText drains it. Deletions, editor
 * actions and key-down events are sent to the sink directly. Each non-empty edit, and every editor
 * action, also resets the view's shortcut detector.
 */
package ai.mainfunc.terminal.term.input

import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection

internal class TerminalInputConnection(
    private val targetView: TerminalInputView,
    private val sink: (ByteArray) -> Unit,
) : BaseInputConnection(targetView, true) {

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        if (text != null && text.isNotEmpty()) {
            targetView.resetShortcutDetector()
        }
        Log.i(TAG, "commitText len:${text?.length ?: 0} cursor:$newCursorPosition")
        // super must run first so the new text is in the Editable when drainEditableToSink reads
        // it; otherwise the commit would stay buffered until the next drain.
        super.commitText(text, newCursorPosition)
        drainEditableToSink(reason = "commit")
        return true
    }

    override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
        if (text != null && text.isNotEmpty()) {
            targetView.resetShortcutDetector()
        }
        Log.v(TAG, "setComposingText len:${text?.length ?: 0} cursor:$newCursorPosition")
        // Composing text is not sent here; it stays in the Editable and reaches the sink only when
        // a later commit or finish drains it.
        return super.setComposingText(text, newCursorPosition)
    }

    override fun finishComposingText(): Boolean {
        val editable = getEditable()
        if (editable != null && editable.isNotEmpty()) {
            targetView.resetShortcutDetector()
        }
        Log.i(TAG, "finishComposingText editable_len:${getEditable()?.length ?: 0}")
        super.finishComposingText()
        drainEditableToSink(reason = "finish")
        return true
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        if (beforeLength > 0 || afterLength > 0) {
            targetView.resetShortcutDetector()
        }
        Log.i(TAG, "deleteSurroundingText before:$beforeLength after:$afterLength")
        // One BYTES_DEL is sent per character before the cursor; afterLength sends nothing to the
        // sink.
        repeat(beforeLength) { sink(BYTES_DEL) }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }

    override fun performEditorAction(actionCode: Int): Boolean {
        targetView.resetShortcutDetector()
        Log.i(TAG, "performEditorAction action:$actionCode")
        // Every editor action sends BYTES_CR, whatever actionCode is.
        sink(BYTES_CR)
        return true
    }

    override fun sendKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events are handled, and true is returned even for key-ups or for keys
        // mapHardwareKeyToBytes cannot map, which then send nothing.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            targetView.reportKeyForShortcuts(event)
            mapHardwareKeyToBytes(event.keyCode, event)?.let { bytes ->
                targetView.reportHardwareModifiers(event)
                Log.v(TAG, "sendKeyEvent keyCode:${event.keyCode} bytes:${bytes.size}")
                sink(bytes)
            }
        }
        return true
    }

    private fun drainEditableToSink(reason: String) {
        val editable = getEditable() ?: return
        if (editable.isNotEmpty()) {
            val bytes = editable.toString().toByteArray(Charsets.UTF_8)
            Log.i(TAG, "drain reason:$reason chars:${editable.length} bytes:${bytes.size}")
            sink(bytes)
            // The Editable is cleared after sending, so the same text is never sent twice.
            editable.clear()
        }
    }

    private companion object {
        const val TAG = "Terminal.IME"
    }
}
