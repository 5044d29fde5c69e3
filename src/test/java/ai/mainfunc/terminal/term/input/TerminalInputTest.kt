/*
 * Tests how TerminalInputView turns hardware keys and IME calls into the bytes given to onBytes,
 * and how it detects a quick double Shift. It also covers the byte shaping done outside the view:
 * armed modifiers from ModifierKeyState applied by applyModifiers, and snippet text encoded by
 * SnippetKeyBytes.
 */
package ai.mainfunc.terminal.term.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TerminalInputTest {
    /**
     * Each onBytes call is decoded as UTF-8, so multi-byte text such as "é" arrives as one entry.
     */
    private val sent = mutableListOf<String>()
    private val view = TerminalInputView(RuntimeEnvironment.getApplication()).also {
        it.onBytes = { bytes -> sent += String(bytes, Charsets.UTF_8) }
    }

    /**
     * time serves as both down time and event time, which is how the double-Shift test controls
     * the gaps between presses.
     */
    private fun down(keyCode: Int, time: Long = 0L, meta: Int = 0) =
        view.onKeyDown(keyCode, KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0, meta))

    @Test
    fun keysAndImeTextReachTheShellAsBytes() {
        var modifiers: Pair<Boolean, Boolean>? = null
        view.onHardwareModifiers = { ctrl, alt -> modifiers = ctrl to alt }
        // Ctrl is reported through onHardwareModifiers as (true, false), yet the first sent entry
        // is the plain up-arrow sequence.
        assertTrue(down(KeyEvent.KEYCODE_DPAD_UP, meta = KeyEvent.META_CTRL_ON or KeyEvent.META_CTRL_LEFT_ON))
        assertTrue(down(KeyEvent.KEYCODE_ENTER))
        // The Delete key sends DEL (0x7f).
        assertTrue(down(KeyEvent.KEYCODE_DEL))
        assertEquals(true to false, modifiers)
        // Keys with no mapping go on to Android's default handling.
        assertFalse(down(KeyEvent.KEYCODE_SHIFT_LEFT))

        val ime = view.onCreateInputConnection(EditorInfo())
        ime.commitText("ls é", 1)
        // Deleting two characters before the cursor sends two DEL bytes, one per character.
        ime.deleteSurroundingText(2, 0)
        ime.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB))
        // The editor's Done action sends a carriage return, as Enter does.
        ime.performEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf("\u001b[A", "\r", "\u007f", "ls é", "\u007f", "\u007f", "\t", "\r"), sent)
    }

    @Test
    fun doubleShiftFiresOnceWithinTheWindowAndTypedTextResetsIt() {
        var fired = 0
        view.onDoubleShift = { fired++ }
        down(KeyEvent.KEYCODE_SHIFT_LEFT, 1_000)
        down(KeyEvent.KEYCODE_SHIFT_RIGHT, 1_200)
        // 1000 and 1200 form a pair and fire once; 1300 does not fire again.
        down(KeyEvent.KEYCODE_SHIFT_LEFT, 1_300)
        assertEquals(1, fired)
        // Too slow, and typed text in between, both start over.
        down(KeyEvent.KEYCODE_SHIFT_LEFT, 5_000)
        down(KeyEvent.KEYCODE_SHIFT_LEFT, 5_400)
        view.onCreateInputConnection(EditorInfo()).commitText("x", 1)
        down(KeyEvent.KEYCODE_SHIFT_LEFT, 5_500)
        assertEquals(1, fired)
    }

    @Test
    fun armedModifiersAndSnippetsShapeTheBytes() {
        val mods = ModifierKeyState()
        MOD_CTRL.onTap(mods)
        assertTrue(MOD_CTRL.isArmed(mods))
        // An armed modifier applies to the next key only.
        assertEquals(listOf(3), applyModifiers("c".toByteArray(), mods.consume()).map { it.toInt() })
        assertFalse(mods.ctrl)
        MOD_ALT.onTap(mods)
        MOD_SHIFT.onTap(mods)
        // In xterm's modifier parameter, Alt (2) plus Shift (1) plus 1 gives 4 on the CSI up
        // arrow.
        assertEquals("\u001b[1;4A", String(applyModifiers(KEY_UP.bytes, mods.consume())))
        // An SS3 arrow is rewritten into CSI form so it can carry the ;5 that marks Ctrl.
        assertEquals("\u001b[1;5B", String(applyModifiers(byteArrayOf(27, 'O'.code.toByte(), 'B'.code.toByte()), ModifierKeyState.Modifiers(ctrl = true, alt = false, shift = false))))
        assertEquals("\u001b[3;5~", String(applyModifiers(KEY_DEL.bytes, ModifierKeyState.Modifiers(ctrl = true, alt = false, shift = false))))
        // Ctrl+Space sends NUL, as Ctrl+@ does.
        assertEquals(listOf(0), applyModifiers(" ".toByteArray(), ModifierKeyState.Modifiers(ctrl = true, alt = false, shift = false)).map { it.toInt() })

        // "\r\n" collapses to "\r", "^C" becomes byte 3, and "^^" yields a literal "^".
        assertEquals("ls -l\r\u0003^x", String(SnippetKeyBytes.encode("ls -l\r\n^C^^x")))
    }
}
