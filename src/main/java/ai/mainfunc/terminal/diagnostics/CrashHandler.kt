package ai.mainfunc.terminal.diagnostics

import android.os.Build
import android.os.Process
import android.util.Log
import java.io.IOException
import java.util.HashSet

private const val LOG_TAG = "Terminal.Crash"

private const val MAX_LOG_TAIL_BYTES = 64 * 1024

/** Cap recorded message + stack so a runaway throwable can't blow disk. */
private const val MAX_PANIC_MSG_BYTES = 4 * 1024

private const val MAX_STACK_BYTES = 16 * 1024

object CrashHandler {

    /**
     * Install as the JVM-default handler. Wraps the previous handler so its default action
     * keeps running after the crash is recorded.
     */
    fun install(diagnostics: Diagnostics) {
        // The previous handler is read before replacing it, so the chain never calls itself.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            // An IOException thrown from inside sshj with no app frame in its cause chain is
            // treated as transport churn, not an app crash. Log-only — never recorded as a
            // crash, never forwarded to the previous handler.
            if (isSshInternalCrash(throwable)) {
                Log.w(LOG_TAG, "Suppressed sshj-internal exception thread:${thread.name} reason:${throwable.message}", throwable)
                return@setDefaultUncaughtExceptionHandler
            }
            // Best-effort record. A failure here is only reported to stderr and handling continues.
            try {
                diagnostics.writeCrashRecord(buildRecord(diagnostics, thread, throwable))
            } catch (t: Throwable) {
                System.err.println("Terminal.Crash recorder threw: ${t.message}")
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable)
            } else {
                // No prior handler — print to stderr and kill the process.
                throwable.printStackTrace()
                Process.killProcess(Process.myPid())
                // This exit with code 10 is reached only if killProcess returns.
                System.exit(10)
            }
        }
        Log.i(LOG_TAG, "Crash handler installed previous:${previous?.javaClass?.name}")
    }

    /**
     * True only when [root] is an [IOException] whose cause chain has at least one sshj frame
     * and no frame under the app package (`ai.mainfunc.terminal.`).
     */
    private fun isSshInternalCrash(root: Throwable): Boolean {
        // Any non-IOException is always recorded and forwarded.
        if (root !is IOException) return false
        var sawSsh = false
        var sawApp = false
        val seen = HashSet<Throwable>()
        var current: Throwable? = root
        // The seen set stops the walk on a cyclic cause chain, which would otherwise loop forever.
        while (current != null && seen.add(current)) {
            for (frame in current.stackTrace) {
                val cls = frame.className
                if (cls.startsWith("net.schmizz.sshj.")) sawSsh = true
                if (cls.startsWith("ai.mainfunc.terminal.")) sawApp = true
            }
            current = current.cause
        }
        // Example: a chain with only sshj frames is suppressed, while one app frame anywhere in it
        // means a real crash.
        return sawSsh && !sawApp
    }

    private fun buildRecord(diagnostics: Diagnostics, thread: Thread, throwable: Throwable): CrashRecord {
        val (versionName, versionCode) = diagnostics.readVersion()
        // A null message falls back to the class simple name, so panicMsg is never null.
        val msg = throwable.message ?: throwable.javaClass.simpleName
        val msgTrunc = msg.take(MAX_PANIC_MSG_BYTES)
        val stack = throwable.stackTraceToString().take(MAX_STACK_BYTES)
        val tail = try {
            // A logcat failure becomes a placeholder string, so the crash record is still written.
            diagnostics.captureLogcat(300, MAX_LOG_TAIL_BYTES.toLong())
        } catch (t: Throwable) {
            "<logcat tail unavailable: ${t.message}>"
        }
        return CrashRecord(
            kind = "jvm_uncaught",
            ts = Diagnostics.isoNow(),
            versionName = versionName,
            versionCode = versionCode,
            platform = "android",
            arch = Build.SUPPORTED_ABIS.firstOrNull() ?: "?",
            osVersion = "${Build.MANUFACTURER} ${Build.MODEL} api${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}",
            androidApi = Build.VERSION.SDK_INT,
            threadName = thread.name,
            panicMsg = msgTrunc,
            backtrace = stack,
            logTail = tail,
        )
    }
}
