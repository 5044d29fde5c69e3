package ai.mainfunc.terminal.diagnostics

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val LOG_TAG = "Terminal.Diag"
private const val DIAGNOSTICS_ROOT = "diagnostics"
private const val CRASH_DIR = "crashes"
private const val SENT_DIR = "sent"
private const val LOGCAT_WAIT_SECONDS = 2L
/**
 * 5 * 1024 * 1024 bytes, i.e. 5 MiB.
 */
private const val MAX_LOGCAT_BYTES = 5242880L

/** How many of the most recent logcat lines to attach to a crash bundle. */
const val LOGCAT_TAIL_LINES_FOR_CRASH: Int = 300

/** `versionName` / `versionCode` of the installed package, or ("?", 0) if they can't be read. */
fun Context.appVersionInfo(): Pair<String, Long> = runCatching {
    val pi = packageManager.getPackageInfo(packageName, 0)
    // longVersionCode exists only from API 28; older devices fall back to the int versionCode,
    // widened to Long.
    val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else @Suppress("DEPRECATION") pi.versionCode.toLong()
    (pi.versionName ?: "?") to code
}.getOrDefault("?" to 0L)

/**
 * UTC with XXX prints the offset as "Z", e.g. 0 ms gives "1970-01-01T00:00:00.000Z".
 */
private val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * For example, 0 ms gives "19700101-000000".
 */
private val fileTimestampFormatter = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * SimpleDateFormat is not thread-safe, so each shared formatter is locked while in use.
 */
internal fun formatIso(epochMs: Long): String = synchronized(isoFormatter) { isoFormatter.format(Date(epochMs)) }
internal fun formatFileTimestamp(epochMs: Long): String = synchronized(fileTimestampFormatter) { fileTimestampFormatter.format(Date(epochMs)) }
