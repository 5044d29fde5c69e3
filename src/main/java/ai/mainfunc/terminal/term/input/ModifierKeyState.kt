/*
 * Holds sticky Ctrl, Alt and Shift flags and rewrites a key's byte sequence so that it carries
 * them. A caller toggles flags, then consume() copies them into an immutable Modifiers value and
 * clears them, so an armed modifier applies to a single key. applyModifiers turns that value into
 * bytes. It maps Ctrl onto a printable character, prefixes ESC for Alt, or inserts an xterm ";mod"
 * parameter into cursor and tilde sequences.
 */
package ai.mainfunc.terminal.term.input

import androidx.compose.runtime.mutableStateOf

class ModifierKeyState {
    /**
     * Each flag is Compose mutable state, so composition that reads ctrl, alt or shift is
     * recomposed when a toggle or clear changes it.
     */
    private val ctrlState = mutableStateOf(false)
    private val altState = mutableStateOf(false)
    private val shiftState = mutableStateOf(false)

    var ctrl: Boolean
        get() = ctrlState.value
        set(value) {
            ctrlState.value = value
        }
    var alt: Boolean
        get() = altState.value
        set(value) {
            altState.value = value
        }
    var shift: Boolean
        get() = shiftState.value
        set(value) {
            shiftState.value = value
        }

    fun toggleCtrl() {
        ctrlState.value = !ctrlState.value
    }

    fun toggleAlt() {
        altState.value = !altState.value
    }

    fun toggleShift() {
        shiftState.value = !shiftState.value
    }

    fun clearAll() {
        ctrlState.value = false
        altState.value = false
        shiftState.value = false
    }

    /**
     * Snapshot current modifier state, then reset if any were active.
     */
    fun consume(): Modifiers {
        // The flags are copied before clearAll runs, so the returned value still holds the
        // modifiers that were active.
        val mods = Modifiers(ctrl, alt, shift)
        if (mods.any) clearAll()
        return mods
    }

    data class Modifiers(val ctrl: Boolean, val alt: Boolean, val shift: Boolean) {
        val any: Boolean get() = ctrl || alt || shift

        /**
         * xterm modifier parameter: 1 + (shift ? 1 : 0) + (alt ? 2 : 0) + (ctrl ? 4 : 0)
         */
        val xtermCode: Int
            get() = 1 + (if (shift) 1 else 0) + (if (alt) 2 else 0) + (if (ctrl) 4 else 0)

        companion object {
            // A value with every flag false; its any is false, so applyModifiers returns input
            // unchanged for it.
            val NONE = Modifiers(ctrl = false, alt = false, shift = false)
        }
    }
}

private const val ESC_BYTE: Byte = 0x1B
private const val LBRACKET_BYTE: Byte = '['.code.toByte()
private const val O_BYTE: Byte = 'O'.code.toByte()
private const val TILDE_BYTE: Byte = '~'.code.toByte()

/**
 * Apply modifier state to a key press and return new byte sequence.
 * Without active modifiers, or for empty input, the original bytes are
 * returned unchanged.
 */
fun applyModifiers(bytes: ByteArray, mods: ModifierKeyState.Modifiers): ByteArray {
    // The caller's array itself is returned here, not a copy.
    if (!mods.any || bytes.isEmpty()) return bytes

    // Branch A: Single printable ASCII key (no ESC prefix).
    if (bytes.size == 1) {
        val b = bytes[0].toInt() and 0xFF
        // Only printable ASCII is rewritten here, and Shift is ignored because the byte already
        // carries its case. For example, Ctrl+'c' (0x63) becomes 0x03. Other single bytes fall
        // through to the final Alt-prefix path.
        if (b in 0x20..0x7E) {
            var c = b
            if (mods.ctrl) c = ctrlChar(c)
            return if (mods.alt) {
                // Alt is sent as an ESC before the possibly Ctrl-mapped byte, so Alt+Ctrl+a gives
                // ESC 0x01.
                byteArrayOf(ESC_BYTE, c.toByte())
            } else {
                byteArrayOf(c.toByte())
            }
        }
    }

    // Branch B: ESC O <letter>  →  ESC [ 1 ; <mod> <letter>
    if (bytes.size == 3 && bytes[0] == ESC_BYTE && bytes[1] == O_BYTE) {
        val terminator = bytes[2]
        // An SS3 key is rewritten in CSI form with parameter 1. For example, ESC O A with
        // Ctrl+Shift gives code 1+1+4=6, producing ESC [1;6A.
        val sequence = "[1;${mods.xtermCode}${terminator.toInt().toChar()}"
        val out = sequence.toByteArray(Charsets.UTF_8)
        return byteArrayOf(ESC_BYTE) + out
    }

    // Branch C: ESC [ ... <terminator>
    if (bytes.size >= 3 && bytes[0] == ESC_BYTE && bytes[1] == LBRACKET_BYTE) {
        val terminator = bytes[bytes.size - 1]
        return when (terminator.toInt().toChar()) {
            'A', 'B', 'C', 'D', 'H', 'F' -> {
                // Only the bare three-byte form gets the parameter added; for example, ESC [ C
                // with Alt becomes ESC [1;3C.
                if (bytes.size == 3) {
                    val sequence = "[1;${mods.xtermCode}${terminator.toInt().toChar()}"
                    val out = sequence.toByteArray(Charsets.UTF_8)
                    byteArrayOf(ESC_BYTE) + out
                } else {
                    // Already has params (rare) — fall through to alt-prefix.
                    if (mods.alt) byteArrayOf(ESC_BYTE) + bytes else bytes
                }
            }
            '~' -> {
                // Params are the bytes between '[' and '~'. With Ctrl, ESC [3~ becomes ESC [3;5~.
                // Params that contain ';' or are empty fail the digit check and take the
                // Alt-prefix path.
                val params = bytes.copyOfRange(2, bytes.size - 1)
                if (params.isNotEmpty() && params.all { it in '0'.code.toByte()..'9'.code.toByte() }) {
                    val sequence = "[${String(params, Charsets.US_ASCII)};${mods.xtermCode}~"
                    val out = sequence.toByteArray(Charsets.UTF_8)
                    byteArrayOf(ESC_BYTE) + out
                } else {
                    if (mods.alt) byteArrayOf(ESC_BYTE) + bytes else bytes
                }
            }
            else -> {
                if (mods.alt) byteArrayOf(ESC_BYTE) + bytes else bytes
            }
        }
    }

    // Branch D: fallback — multi-byte sequences we don't know how to parse.
    return if (mods.alt) byteArrayOf(ESC_BYTE) + bytes else bytes
}

/**
 * Letters map to 1..26 whatever their case: 'a' (0x61) and 'A' (0x41) both give 0x01. '@' and
 * space give NUL, '?' gives DEL, and any other character, such as a digit, is returned unchanged.
 */
private fun ctrlChar(ascii: Int): Int = when (ascii) {
    in 'a'.code..'z'.code -> ascii - 0x60
    in 'A'.code..'Z'.code -> ascii - 0x40
    '@'.code, 0x20 -> 0x00
    '['.code -> 0x1B
    '\\'.code -> 0x1C
    ']'.code -> 0x1D
    '^'.code -> 0x1E
    '_'.code -> 0x1F
    '?'.code -> 0x7F
    else -> ascii
}
