@file:JvmName("TerminalInputViewKt")
@file:JvmMultifileClass

package ai.mainfunc.terminal.term.input

import android.content.res.Configuration
import android.view.KeyEvent

/**
 * Whether a [Configuration] has a QWERTY hardware keyboard that isn't hidden.
 */
fun Configuration.hasHardKeyboard(): Boolean =
    keyboard == Configuration.KEYBOARD_QWERTY &&
        hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO

/**
 * Translate a hardware [keyCode] + [event] unicode mapping into the bytes the
 * terminal expects. Returns null when Android didn't give us a printable
 * character AND the keyCode isn't on our special-keys list — caller should fall
 * through to default Android key handling.
 */
internal fun mapHardwareKeyToBytes(keyCode: Int, event: KeyEvent): ByteArray? {
    // These special keys are checked before unicodeChar, so they always produce their fixed
    // sequences.
    return when (keyCode) {
        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> BYTES_CR
        KeyEvent.KEYCODE_DEL -> BYTES_DEL
        KeyEvent.KEYCODE_TAB -> BYTES_TAB
        KeyEvent.KEYCODE_ESCAPE -> BYTES_ESC
        KeyEvent.KEYCODE_DPAD_UP -> BYTES_UP
        KeyEvent.KEYCODE_DPAD_DOWN -> BYTES_DOWN
        KeyEvent.KEYCODE_DPAD_RIGHT -> BYTES_RIGHT
        KeyEvent.KEYCODE_DPAD_LEFT -> BYTES_LEFT
        else -> {
            val u = event.unicodeChar
            // unicodeChar is 0 for keys without a printable character. Otherwise the character is
            // UTF-8 encoded, so 'é' becomes 2 bytes.
            if (u != 0) u.toChar().toString().toByteArray(Charsets.UTF_8) else null
        }
    }
}

/**
 * Ctrl / left-Alt state of a hardware key as (ctrl, alt). Returns null when
 * neither is held, and always while right Alt (AltGr) is down.
 */
internal fun hardwareModifiers(event: KeyEvent): Pair<Boolean, Boolean>? {
    // While right Alt is held, both Ctrl and Alt report false, so neither is passed on as a
    // modifier.
    val altGr = (event.metaState and KeyEvent.META_ALT_RIGHT_ON) != 0
    val alt = !altGr && (event.metaState and KeyEvent.META_ALT_LEFT_ON) != 0
    val ctrl = !altGr && event.isCtrlPressed
    if (!ctrl && !alt) return null
    return ctrl to alt
}
