/*
 * Assembles a diagnostics ZIP in the app cache directory and returns a BundleResult that describes
 * it. The job first publishes BuildingState on the uploader's uploadState. It then takes a
 * snapshot of the crash files and logcat, and writes system-info.txt, logs/logcat.txt and one
 * crashes/<name> entry per crash file, in that order. The returned BundleResult holds the ZIP
 * file, the same crash list that produced the entries, and that list's size. ArchiveCrashesJob and
 * ReadFileJob read those fields from a BundleResult. Any throwable, checked or not, leaves the job
 * only after the ZIP stream has been closed.
 */
package app.diagnostics;

import ai.mainfunc.terminal.diagnostics.CrashReporter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.terminal.storage.FieldComparator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

/**
 * Builds the on-disk diagnostics ZIP bundle. [userDescription] is a free-form note appended
 * to `system-info.txt`; pass null/blank to omit.
 */
public final class BuildBundleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiagnosticsUploader repository;
    public final String userDescription;

    public BuildBundleJob(DiagnosticsUploader repository, String userDescription, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.userDescription = userDescription;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // The building state is published before any disk work starts.
            MutableStateFlow stateFlow = this.repository.uploadState;
            BuildingState buildingState = BuildingState.INSTANCE;
            stateFlow.setValue(buildingState);
            CrashReporter crashReporter = this.repository.diagnostics;
            crashReporter.getClass();
            Context context = crashReporter.context;
            File cacheDir = context.getCacheDir();
            File bundleDir = new File(cacheDir, "diagnostics");
            // The return value of mkdirs is ignored; if the directory cannot be created, the
            // FileOutputStream below throws instead.
            bundleDir.mkdirs();
            String timestamp;
            // SimpleDateFormat is not thread-safe and this formatter is a shared static, so both
            // formatter uses in this method lock on the formatter itself.
            synchronized (BuildInfo.BUNDLE_NAME_FORMAT) {
                timestamp = BuildInfo.BUNDLE_NAME_FORMAT.format(new Date(System.currentTimeMillis()));
            }
            // The name is terminal-mobile-<yyyyMMdd-HHmmss in UTC>.zip, so two builds in the same
            // second target the same file, and the later build truncates and rewrites it.
            String bundleName = "terminal-mobile-" + timestamp + ".zip";
            File bundle = new File(bundleDir, bundleName);
            File[] files = crashReporter.crashDir.listFiles(new CrashFileFilter());
            // listFiles returns null when crashDir is missing or is not a directory; that case
            // becomes an empty list rather than an error.
            List crashFiles = files == null ? EmptyList.INSTANCE : CollectionsKt.sortedWith(ArraysKt.asList(files), new FieldComparator(2));
            // The second argument is 5 × 1024 × 1024 = 5,242,880. The whole dump is held as one
            // String until it is written.
            String logcat = CrashReporter.dumpLogcat(0, 5L * 1024 * 1024);
            int crashCount = crashFiles.size();
            String packageName = context.getPackageName();
            // readAppVersion catches every throwable and yields ("?", 0) instead, so those values
            // can appear in the file.
            Pair versionInfo = BuildInfo.readAppVersion(context);
            String versionName = (String) versionInfo.component1();
            long longValue = ((Number) versionInfo.component2()).longValue();
            long currentTimeMillis = System.currentTimeMillis();
            String timestamp2;
            synchronized (BuildInfo.TIMESTAMP_FORMAT) {
                timestamp2 = BuildInfo.TIMESTAMP_FORMAT.format(new Date(currentTimeMillis));
            }
            // Each line has the form key:value with no space after the colon, e.g. crash_count:3
            // for three crash files.
            StringBuilder sb = new StringBuilder("# terminal-mobile diagnostics\n");
            sb.append("timestamp:".concat(timestamp2));
            sb.append('\n');
            sb.append("package:" + packageName);
            sb.append('\n');
            sb.append("version_name:" + versionName);
            sb.append('\n');
            sb.append("version_code:" + longValue);
            sb.append("\nos:android\n");
            sb.append("api_level:" + Build.VERSION.SDK_INT);
            sb.append('\n');
            sb.append("release:" + Build.VERSION.RELEASE);
            sb.append('\n');
            sb.append("manufacturer:" + Build.MANUFACTURER);
            sb.append('\n');
            sb.append("model:" + Build.MODEL);
            sb.append('\n');
            sb.append("device:" + Build.DEVICE);
            sb.append('\n');
            String[] abis = Build.SUPPORTED_ABIS;
            // SUPPORTED_ABIS lists ABIs in preference order; only the first one is reported, and
            // an empty array produces abi:?.
            String firstAbi = abis.length == 0 ? null : abis[0];
            if (firstAbi == null) {
                firstAbi = "?";
            }
            sb.append("abi:".concat(firstAbi));
            sb.append('\n');
            sb.append("locale:" + Locale.getDefault().toLanguageTag());
            sb.append('\n');
            sb.append("crash_count:" + crashCount);
            sb.append('\n');
            String userDescription = this.userDescription;
            // A null or blank description adds nothing. Otherwise a blank line and a header come
            // before the trimmed text, e.g. "  slow  " is written as slow.
            if (userDescription != null && !StringsKt.isBlank(userDescription)) {
                sb.append("\n# user description\n");
                sb.append(StringsKt.trim(userDescription).toString());
                sb.append('\n');
            }
            String systemInfo = sb.toString();
            // FileOutputStream truncates any existing file at this path; 8192 is the buffer size.
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(bundle), 8192));
            try {
                // system-info.txt
                zipOutputStream.putNextEntry(new ZipEntry("system-info.txt"));
                byte[] infoBytes = systemInfo.getBytes(Charsets.UTF_8);
                zipOutputStream.write(infoBytes);
                zipOutputStream.closeEntry();

                // logs/logcat.txt
                zipOutputStream.putNextEntry(new ZipEntry("logs/logcat.txt"));
                byte[] logcatBytes = logcat.getBytes(Charsets.UTF_8);
                zipOutputStream.write(logcatBytes);
                zipOutputStream.closeEntry();

                // crashes/*.json, redacted; unparseable files become "{}"
                for (File crashFile : (List<File>) crashFiles) {
                    String entryName = "crashes/" + crashFile.getName();
                    zipOutputStream.putNextEntry(new ZipEntry(entryName));
                    // If readText throws, for example because the file vanished after listing, the
                    // exception leaves the loop, the stream is closed and the whole build fails,
                    // with the partly written ZIP left on disk.
                    String rawText = FilesKt.readText(crashFile, Charsets.UTF_8);
                    JsonElement parsed;
                    try {
                        // kotlinx.serialization reports parse errors as IllegalArgumentException
                        // subclasses, so this catch turns malformed JSON into null.
                        parsed = Json.Default.parseToJsonElement(rawText);
                    } catch (IllegalArgumentException e) {
                        parsed = null;
                    }
                    // The redacted tree is serialised again with toString, so the whitespace and
                    // layout of the source file are not kept.
                    String decodedText = parsed == null ? "{}" : DiagnosticsRedactor.redact(parsed).toString();
                    byte[] redactedBytes = decodedText.getBytes(Charsets.UTF_8);
                    zipOutputStream.write(redactedBytes);
                    zipOutputStream.closeEntry();
                }
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(zipOutputStream, t);
                }
            }
            // Closing writes the end of the ZIP, so the file length read next is only final after
            // this call.
            CloseableKt.closeFinally(zipOutputStream, null);

            long size = bundle.length();
            int crashCount2 = crashFiles.size();
            Log.i("Terminal.Diag", "Diagnostics bundle built file:" + bundle.getName() + " size_bytes:" + size + " crash_count:" + crashCount2);
            int crashCount3 = crashFiles.size();
            // crashCount is taken from the same list, so it equals crashFiles.size() here.
            BundleResult bundleResult = new BundleResult(bundle, crashFiles, crashCount3);
            return bundleResult;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, so a checked IOException
            // reaches the caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only repository and userDescription carry over; the scope argument is discarded.
        return new BuildBundleJob(this.repository, this.userDescription, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((BuildBundleJob) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
