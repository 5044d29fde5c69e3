/*
 * Records crash reports as pretty-printed JSON files under the app's files dir, and packs them on
 * demand into a zip in the cache dir together with a logcat dump and a device/app summary.
 * writeCrashRecord adds files, and listCrashFiles feeds both pendingCrashCount and buildBundle.
 * buildBundle returns the exact crash files it packed, so the caller can pass that list to
 * markCrashesUploaded, which moves them into the sent folder so later listings skip them. The
 * per-instance sequence counter and the two UTC formatters, each guarded by its own lock, are the
 * only shared state.
 */
package ai.mainfunc.terminal.diagnostics

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

private const val TAG = "Terminal.Diag"

/**
 * Local diagnostics store + bundle builder.
 *
 * Layout under `Context.filesDir/diagnostics/`:
 *  - `crashes/crash-<ts>-<seq>.json` — one [CrashRecord] per crash.
 *
 * Bundles are zipped on demand into a cache dir; [markCrashesUploaded] moves
 * crash records to `crashes/sent/` for local retention.
 */
class Diagnostics(private val context: Context) {

    val rootDir: File = File(context.filesDir, "diagnostics")
    val crashDir: File = File(rootDir, "crashes")
    /**
     * Sits inside crashDir, but listCrashFiles keeps only regular files, so this folder never
     * shows up as a pending record.
     */
    val sentDir: File = File(crashDir, "sent")
    /**
     * Starts at zero for each Diagnostics instance and only grows; it makes names unique within
     * one second, with collisions on disk handled by the createNewFile loop.
     */
    private val crashSeq = AtomicLong(0L)

    /**
     * Writes every default value and leaves out null properties instead of writing them as
     * explicit nulls.
     */
    private val json = Json {
        prettyPrint = true
        encodeDefaults = true
        explicitNulls = false
    }

    /**
     * A failure here is only logged; later writes then hit an IOException, which writeCrashRecord
     * catches.
     */
    init {
        runCatching {
            crashDir.mkdirs()
            sentDir.mkdirs()
        }.onFailure { e ->
            Log.w(TAG, "mkdirs failed path:${crashDir.absolutePath} error:${e.message}")
        }
    }

    /**
     * Counts only files still directly in crashDir, so records already moved to sent are not
     * included.
     */
    fun pendingCrashCount(): Int = listCrashFiles().size

    /**
     * listFiles returns null when the folder is missing or unreadable, and orEmpty turns that into
     * an empty list. The fixed-width timestamp followed by the padded sequence makes name order
     * match write order.
     */
    fun listCrashFiles(): List<File> =
        crashDir.listFiles { f -> f.isFile && f.name.startsWith("crash-") && f.name.endsWith(".json") }
            ?.toList()
            ?.sortedBy { it.name }
            .orEmpty()

    fun writeCrashRecord(record: CrashRecord) {
        try {
            // The zero-padded sequence keeps name order equal to numeric order below 1,000,000;
            // names already taken on disk are skipped so each record gets its own file.
            var f: File
            do {
                val name = "crash-${formatFileTimestamp(System.currentTimeMillis())}-${"%06d".format(crashSeq.incrementAndGet())}.json"
                f = File(crashDir, name)
            } while (!f.createNewFile())
            // The file already exists, empty, at this point because createNewFile reserved it;
            // writeText then fills it.
            f.writeText(json.encodeToString(CrashRecord.serializer(), record))
            Log.e(TAG, "Crash recorded kind:${record.kind} file:${f.name}")
        } catch (e: IOException) {
            // Never crash the crash handler. Log to syserr and give up quietly.
            System.err.println("$TAG failed to write crash record: ${e.message}")
        } catch (e: SerializationException) {
            System.err.println("$TAG failed to serialize crash record: ${e.message}")
        }
    }

    /** Capture `logcat -d` to a string with a hard byte budget. */
    fun captureLogcat(tailLines: Int = 0, byteLimit: Long = 5L * 1024 * 1024): String {
        // With tailLines = 300 this builds "logcat -d -v threadtime -t 300"; -d dumps the buffer
        // and exits instead of following it.
        val cmd = buildList {
            add("logcat"); add("-d"); add("-v"); add("threadtime")
            if (tailLines > 0) { add("-t"); add(tailLines.toString()) }
        }
        var process: Process? = null
        return try {
            // stderr is merged into stdout, so error text from logcat lands in the returned
            // string.
            process = ProcessBuilder(cmd).redirectErrorStream(true).start()
            val out = StringBuilder()
            var total = 0L
            process.inputStream.bufferedReader().use { reader ->
                val buf = CharArray(8192)
                while (true) {
                    val n = reader.read(buf)
                    // read returns -1 at end of stream, which ends the loop.
                    if (n <= 0) break
                    // The budget is counted in chars read, not encoded bytes. Example: limit 10,
                    // total 8, n 5, so keep = 2 and only two chars are appended before stopping.
                    if (total + n > byteLimit) {
                        val keep = (byteLimit - total).toInt()
                        out.appendRange(buf, 0, keep)
                        break
                    }
                    out.appendRange(buf, 0, n)
                    total += n
                }
            }
            // If reading stopped at the limit, logcat may still be running; after a 2-second wait
            // it is killed, and the text already read is still returned.
            if (!process.waitFor(2, TimeUnit.SECONDS)) {
                process.destroyForcibly()
            }
            out.toString()
        } catch (e: IOException) {
            Log.w(TAG, "logcat dump failed error:${e.message}")
            process?.destroyForcibly()
            "<logcat unavailable: ${e.message}>"
        } catch (e: InterruptedException) {
            Log.w(TAG, "logcat dump interrupted error:${e.message}")
            process?.destroyForcibly()
            // Restores the interrupt flag that the caught exception cleared, so callers can still
            // see it.
            Thread.currentThread().interrupt()
            "<logcat unavailable: interrupted>"
        }
    }

    /**
     * Assemble a single zip from logcat + crash records + system info.
     * Returns the zip file together with the crash records it contains.
     */
    fun buildBundle(description: String?): BundleResult {
        val outDir = File(context.cacheDir, "diagnostics")
        outDir.mkdirs()
        // The name only has second precision, so two bundles built in the same second share a
        // path, and the second replaces the first.
        val zipFile = File(outDir, "terminal-mobile-${formatFileTimestamp(System.currentTimeMillis())}.zip")

        // The list is taken once, before logcat is captured; records written after this point are
        // neither zipped nor returned, so they stay pending.
        val crashes = listCrashFiles()
        val logcatText = captureLogcat()
        val sysInfo = renderSystemInfo(description, crashes.size)

        ZipOutputStream(FileOutputStream(zipFile).buffered()).use { zos ->
            fun write(name: String, bytes: ByteArray) {
                zos.putNextEntry(ZipEntry(name))
                zos.write(bytes)
                zos.closeEntry()
            }
            write("system-info.txt", sysInfo.toByteArray(Charsets.UTF_8))
            write("logs/logcat.txt", logcatText.toByteArray(Charsets.UTF_8))
            // Each record is streamed into the zip under crashes/ with its original file name.
            crashes.forEach { f ->
                zos.putNextEntry(ZipEntry("crashes/${f.name}"))
                FileInputStream(f).use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
        Log.i(TAG, "Diagnostics bundle built file:${zipFile.name} size_bytes:${zipFile.length()} crash_count:${crashes.size}")
        // logFileCount is 1 because exactly one logcat entry is written.
        return BundleResult(zipFile, crashes, crashes.size, logFileCount = 1)
    }

    /** Archive uploaded crash records into `crashes/sent/` for local retention. */
    fun markCrashesUploaded(files: List<File>) {
        files.forEach { f ->
            val target = File(sentDir, f.name)
            // renameTo can fail, for example across filesystems; the fallback copies then deletes,
            // and any error is swallowed, leaving the file pending.
            if (!f.renameTo(target)) {
                runCatching { f.copyTo(target, overwrite = true); f.delete() }
            }
        }
        // Logs how many files were requested, not how many were actually moved.
        Log.i(TAG, "Crashes archived count:${files.size}")
    }

    data class BundleResult(
        val file: File,
        val crashFiles: List<File>,
        val crashCount: Int,
        val logFileCount: Int,
    )

    /**
     * Builds key:value lines; the user's description is trimmed and appended under its own heading
     * only when it is not blank.
     */
    private fun renderSystemInfo(description: String?, crashCount: Int): String {
        val pkg = context.packageName
        val (versionName, versionCode) = readVersion()
        val ts = formatIso(System.currentTimeMillis())
        val sb = StringBuilder()
        sb.append("# terminal-mobile diagnostics\n")
        sb.append("timestamp:").append(ts).append('\n')
        sb.append("package:").append(pkg).append('\n')
        sb.append("version_name:").append(versionName).append('\n')
        sb.append("version_code:").append(versionCode).append('\n')
        sb.append("os:android\n")
        sb.append("api_level:").append(Build.VERSION.SDK_INT).append('\n')
        sb.append("release:").append(Build.VERSION.RELEASE).append('\n')
        sb.append("manufacturer:").append(Build.MANUFACTURER).append('\n')
        sb.append("model:").append(Build.MODEL).append('\n')
        sb.append("device:").append(Build.DEVICE).append('\n')
        sb.append("abi:").append(Build.SUPPORTED_ABIS.firstOrNull() ?: "?").append('\n')
        sb.append("locale:").append(Locale.getDefault().toLanguageTag()).append('\n')
        sb.append("crash_count:").append(crashCount).append('\n')
        if (!description.isNullOrBlank()) {
            sb.append("\n# user description\n")
            sb.append(description.trim()).append('\n')
        }
        return sb.toString()
    }

    fun readVersion(): Pair<String, Long> = context.appVersionInfo()

    companion object {
        fun isoNow(): String = formatIso(System.currentTimeMillis())
    }
}

private const val LOG_TAG = "Terminal.Diag"
private const val DIAGNOSTICS_ROOT = "diagnostics"
private const val CRASH_DIR = "crashes"
private const val SENT_DIR = "sent"
private const val LOGCAT_WAIT_SECONDS = 2L
private const val MAX_LOGCAT_BYTES = 5242880L

/** How many of the most recent logcat lines to attach to a crash bundle. */
const val LOGCAT_TAIL_LINES_FOR_CRASH: Int = 300

/** `versionName` / `versionCode` of the installed package, or ("?", 0) if they can't be read. */
fun Context.appVersionInfo(): Pair<String, Long> = runCatching {
    val pi = packageManager.getPackageInfo(packageName, 0)
    // longVersionCode exists from API 28 (P); older releases fall back to the int versionCode
    // widened to Long.
    val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else @Suppress("DEPRECATION") pi.versionCode.toLong()
    (pi.versionName ?: "?") to code
}.getOrDefault("?" to 0L)

/**
 * SimpleDateFormat is not thread-safe, hence the synchronized blocks in formatIso. With the zone
 * set to UTC, XXX prints "Z".
 */
private val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * This fixed-width UTC stamp keeps file names sorting in time order.
 */
private val fileTimestampFormatter = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

internal fun formatIso(epochMs: Long): String = synchronized(isoFormatter) { isoFormatter.format(Date(epochMs)) }
internal fun formatFileTimestamp(epochMs: Long): String = synchronized(fileTimestampFormatter) { fileTimestampFormatter.format(Date(epochMs)) }
