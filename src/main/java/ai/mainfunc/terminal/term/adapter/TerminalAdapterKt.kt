@file:JvmName("TerminalAdapterKt")

package ai.mainfunc.terminal.term.adapter

internal const val LOG_TAG = "Terminal.Adapter"

// XTWINOPS size reports: ESC [ 8 ; rows ; cols t and ESC [ 9 ; ... t
private val XTWINOPS_SIZE_REPORT = Regex("\u001b\\[[89];\\d+;\\d+t")

/**
 * Removes XTWINOPS size reports from [bytes]. Returns the same array when there is no ESC byte
 * or nothing was removed.
 */
fun stripXtwinopsSizeReports(bytes: ByteArray): ByteArray {
    // Output with no ESC byte is returned without any string conversion.
    for (b in bytes) {
        if (b == 27.toByte()) {
            // ISO-8859-1 maps every byte to one char, so the round trip is lossless.
            val text = String(bytes, Charsets.ISO_8859_1)
            val stripped = XTWINOPS_SIZE_REPORT.replace(text, "")
            // The regex only removes text, so a length change means at least one report was
            // removed. For example, ESC[8;24;80t drops all 11 chars.
            return if (stripped.length != text.length) {
                stripped.toByteArray(Charsets.ISO_8859_1)
            } else {
                bytes
            }
        }
    }
    return bytes
}
