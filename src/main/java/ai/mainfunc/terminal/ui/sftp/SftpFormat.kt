/*
 * Formats a byte count as a display string, dividing by 1024 until below 1024 or reaching
 * terabytes.
 */
package ai.mainfunc.terminal.ui.sftp

import java.util.Locale

/** Shared human-readable byte formatter (binary units, 1 decimal). */
internal fun formatBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes.toDouble() / 1024
    var index = 0
    // Stops at TB, so 2^50 bytes prints "1024.0 TB".
    while (value >= 1024 && index < units.size - 1) {
        value /= 1024
        index++
    }
    return String.format(Locale.US, "%.1f %s", value, units[index])
}
