/*
 * Encodes a snippet command into terminal bytes. Caret notation such as ^C becomes the matching
 * control byte, and every line break becomes a single CR. All other characters are sent as UTF-8.
 * Literal text is buffered and flushed before each control byte or CR, so output order matches
 * input order. escapeLiteral doubles each caret so that encode turns it back into one literal '^'.
 */
package ai.mainfunc.terminal.term.input

import java.io.ByteArrayOutputStream

object SnippetKeyBytes {
    fun encode(command: String): ByteArray {
        val out = ByteArrayOutputStream()
        val literal = StringBuilder()

        fun flushLiteral() {
            if (literal.isNotEmpty()) {
                out.write(literal.toString().toByteArray(Charsets.UTF_8))
                literal.clear()
            }
        }

        var index = 0
        while (index < command.length) {
            val ch = command[index]

            // A '^' at the end, or one followed by a character controlByte rejects, falls through
            // and is kept as literal text.
            if (ch == '^' && index + 1 < command.length) {
                val control = controlByte(command[index + 1])
                if (control != null) {
                    flushLiteral()
                    out.write(control.toInt() and 0xFF)
                    index += 2
                    continue
                }
            }

            if (ch == '\n' || ch == '\r') {
                flushLiteral()
                out.write('\r'.code)
                // CR LF counts as one break, so "a\r\nb" encodes as a, CR, b rather than two CRs.
                val skip = if (ch == '\r' && index + 1 < command.length && command[index + 1] == '\n') 2 else 1
                index += skip
                continue
            }

            literal.append(ch)
            index++
        }

        flushLiteral()
        return out.toByteArray()
    }

    fun escapeLiteral(text: String): String = text.replace("^", "^^")

    /**
     * '^^' gives a literal caret and '^?' gives DEL. Letters are case-insensitive, and codes
     * 0x40..0x5F are masked to their low five bits, so '[' (0x5B) gives 0x1B. Anything else
     * returns null.
     */
    private fun controlByte(c: Char): Byte? = when {
        c == '^' -> '^'.code.toByte()
        c == '?' -> 0x7F.toByte()
        c.code > 122 -> null
        else -> {
            val upper = if (c in 'a'..'z') c.uppercaseChar() else c
            val code = upper.code
            if (code in 0x40..0x5F) (code and 0x1F).toByte() else null
        }
    }
}
