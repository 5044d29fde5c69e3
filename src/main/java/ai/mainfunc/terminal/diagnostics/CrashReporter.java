/*
 * Captures diagnostics as files in the app's private storage and as text dumps. The constructor
 * prepares a crashes folder with a sent subfolder. recordCrash turns a CrashRecord into redacted
 * JSON and writes each one to its own numbered file. dumpLogcat, which is static and needs no
 * instance, runs logcat and returns a capped, redacted text dump. Both paths apply the
 * DiagnosticsRedactor rules before text is kept or returned. I/O, serialization and interruption
 * failures are logged or printed and turned into placeholders or no-ops instead of being thrown.
 */
package ai.mainfunc.terminal.diagnostics;

import kotlinx.serialization.SerializationException;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonElement;

import android.content.Context;
import android.util.Log;

import app.draberel.DrabeRelLambda;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.diagnostics.BuildInfo;
import app.diagnostics.CrashReporterCompanion;
import app.diagnostics.DiagnosticsRedactor;

import A1.RememberValue;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter {
    public static final CrashReporterCompanion Companion = new CrashReporterCompanion();
    private static final String TAG = "Terminal.Diag";
    public final Context context;
    public final File crashDir;
    public final File sentDir;
    /**
     * Per-instance sequence for file name suffixes. It starts at 0, so the first record gets
     * suffix 000001, and being atomic means concurrent recordCrash calls never draw the same
     * number.
     */
    public final AtomicLong crashCounter = new AtomicLong(0L);
    /**
     * Used only to encode CrashRecord in recordCrash; the lambda's settings are applied on top of
     * Json.Default.
     */
    public final Json json = JsonKt.Json(Json.Default, new DrabeRelLambda(16));

    public CrashReporter(Context context) {
        this.context = context;
        // Resolves to <filesDir>/diagnostics/crashes, and sentDir nests inside it as crashes/sent.
        File file = new File(new File(context.getFilesDir(), "diagnostics"), "crashes");
        this.crashDir = file;
        this.sentDir = new File(file, "sent");
        // A failure to create the folders is only logged
        Object mkdirsResult;
        try {
            file.mkdirs();
            mkdirsResult = Boolean.valueOf(this.sentDir.mkdirs());
        } catch (Throwable failure) {
            mkdirsResult = ResultKt.createFailure(failure);
        }
        // Only a thrown exception is reported here; mkdirs returning false, as it does when a
        // folder already exists, is not treated as an error.
        Throwable mkdirsError = mkdirsResult instanceof Result.Failure ? ((Result.Failure) mkdirsResult).exception : null;
        if (mkdirsError != null) {
            Log.w(TAG, "mkdirs failed path:" + this.crashDir.getAbsolutePath() + " error:" + mkdirsError.getMessage());
        }
    }

    // Returns at most maxChars characters of logcat output, with the redaction rules applied
    public static String dumpLogcat(int lines, long maxChars) {
        // With lines > 0 the command becomes logcat -d -v threadtime -t <lines>, which dumps the
        // buffer once and exits instead of streaming; lines of 0 or less dumps the whole buffer.
        ArrayList command = CollectionsKt.arrayListOf(new String[]{"logcat", "-d", "-v", "threadtime"});
        if (lines > 0) {
            command.add("-t");
            command.add(String.valueOf(lines));
        }
        Process process = null;
        String output;
        try {
            // Merging stderr into stdout means any logcat error text is read and capped along with
            // the log itself.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder sb = new StringBuilder();
            Reader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                char[] buffer = new char[8192];
                long total = 0L;
                while (true) {
                    int read = reader.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    // Caps output at maxChars. With maxChars 10000, the first 8192-char chunk is
                    // taken whole; the second pushes the total to 16384, so only 10000 - 8192 =
                    // 1808 of its chars are appended and reading stops.
                    long next = read + total;
                    if (next > maxChars) {
                        sb.append(buffer, 0, (int) (maxChars - total));
                        break;
                    }
                    sb.append(buffer, 0, read);
                    total = next;
                }
            } catch (Throwable readError) {
                try {
                    // Closes the reader, attaching any close failure to the read error, then
                    // rethrows; an IOException lands in the catch below.
                    throw readError;
                } finally {
                    CloseableKt.closeFinally(reader, readError);
                }
            }
            CloseableKt.closeFinally(reader, null);
            // Waits at most two seconds for logcat to exit after reading stops, then force-kills
            // it so an early cap does not leave the process running.
            if (!process.waitFor(2L, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
            output = sb.toString();
            Intrinsics.checkNotNullExpressionValue(output, "toString(...)");
            // Rules run in list order on the already capped text, and each match becomes
            // <redacted>, so the result can be longer or shorter than maxChars.
            for (Regex rule : (ArrayList<Regex>) DiagnosticsRedactor.redactionRules) {
                output = rule.replace(output, "<redacted>");
            }
        } catch (IOException e) {
            RememberValue.logJoined("logcat dump failed error:", e.getMessage(), TAG);
            if (process != null) {
                process.destroyForcibly();
            }
            output = RememberValue.concat("<logcat unavailable: ", e.getMessage(), ">");
        } catch (InterruptedException e) {
            RememberValue.logJoined("logcat dump interrupted error:", e.getMessage(), TAG);
            if (process != null) {
                process.destroyForcibly();
            }
            // Restores the interrupt flag that the InterruptedException cleared, so the caller can
            // still see the interruption.
            Thread.currentThread().interrupt();
            output = "<logcat unavailable: interrupted>";
        }
        return output;
    }

    public final void recordCrash(CrashRecord record) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            DateFormat format = BuildInfo.BUNDLE_NAME_FORMAT;
            String stamp;
            // Formatting is synchronized on the shared DateFormat because DateFormat instances are
            // not thread-safe.
            synchronized (format) {
                stamp = format.format(new Date(currentTimeMillis));
            }
            Intrinsics.checkNotNullExpressionValue(stamp, "synchronized(...)");
            // For example, crash-<stamp>-000001.json. %06d pads to six digits and grows wider past
            // 999999. Names already taken on disk are skipped so each record gets its own file.
            File file;
            do {
                String fileName = String.format("crash-%s-%06d.json",
                        Arrays.copyOf(new Object[]{stamp, Long.valueOf(this.crashCounter.incrementAndGet())}, 2));
                file = new File(this.crashDir, fileName);
            } while (file.exists());
            // Encodes with this reporter's Json, then re-parses with Json.Default so
            // DiagnosticsRedactor can walk the element tree and mask values before any text
            // reaches disk.
            String encoded = this.json.encodeToString(CrashRecord.Companion.serializer(), record);
            String redacted = "{}";
            JsonElement element;
            try {
                element = Json.Default.parseToJsonElement(encoded);
            } catch (IllegalArgumentException e) {
                // Output that cannot be parsed is stored as an empty object
                element = null;
            }
            if (element != null) {
                redacted = DiagnosticsRedactor.redact(element).toString();
            }
            // Written as UTF-8; a write failure is an IOException handled below, and the record is
            // then lost, not retried.
            FilesKt.writeText(file, redacted, Charsets.UTF_8);
            Log.e(TAG, "Crash recorded kind:" + record.kind + " file:" + file.getName());
        } catch (SerializationException e) {
            // A record that cannot be encoded only produces a stderr line and leaves no file.
            System.err.println("Terminal.Diag failed to serialize crash record: " + e.getMessage());
        } catch (Exception e) {
            // The Kotlin file writer can throw IOException without declaring it
            if (!(e instanceof IOException)) {
                // Any exception other than IOException propagates to the caller unchanged.
                throw e;
            }
            System.err.println("Terminal.Diag failed to write crash record: " + e.getMessage());
        }
    }
}
