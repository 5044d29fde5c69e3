/*
 * Builds the crash record for a throwable on a thread from several parts: the app version pair, a
 * capped message and stack trace, a logcat tail, a formatted timestamp, the first ABI and a device
 * description.
 */
@file:JvmName("UiHelpers")

package app.support

import ai.mainfunc.terminal.diagnostics.CrashRecord
import ai.mainfunc.terminal.diagnostics.CrashReporter
import android.os.Build
import app.diagnostics.BuildInfo
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date

// The crash record builder the crash handler calls (UiHelpers.buildCrashRecord), moved here from
// the R8-merged UiHelpers.kt bag, which stays out of the build.

fun buildCrashRecord(reporter: CrashReporter, thread: Thread, t: Throwable): CrashRecord {
    val appVersionInfo = BuildInfo.readAppVersion(reporter.context)
    val versionName = appVersionInfo.first
    val versionCode = appVersionInfo.second
    // A null message falls back to the class's simple name, for example NullPointerException, and
    // is cut to 4096 characters.
    val message = (t.message ?: t.javaClass.simpleName).take(4096)
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    t.printStackTrace(pw)
    pw.flush()
    val stackTrace = sw.toString().take(16384)
    // If the dump throws, a placeholder text stands in, so the record is still built.
    val logcat = runCatching { CrashReporter.dumpLogcat(300, 65536L) }
        .getOrElse { "<logcat tail unavailable: ${it.message}>" }
    val nowMillis = System.currentTimeMillis()
    val format = BuildInfo.TIMESTAMP_FORMAT
    // Locking the shared format keeps concurrent crashes from formatting through it at once.
    val timestamp = synchronized(format) {
        format.format(Date(nowMillis))
    }
    val abi = Build.SUPPORTED_ABIS.firstOrNull() ?: "?"
    val sdk = Build.VERSION.SDK_INT
    val device = "${Build.MANUFACTURER} ${Build.MODEL} api$sdk ${Build.VERSION.RELEASE}"
    return CrashRecord(
        timestamp,
        versionName,
        versionCode,
        abi,
        device,
        sdk,
        thread.name,
        message,
        stackTrace,
        logcat,
    )
}
