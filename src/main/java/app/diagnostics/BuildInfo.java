/*
 * Supplies two shared UTC date formatters and reads the app's version name and code from
 * PackageManager. The formatters are static SimpleDateFormat instances, so callers lock on them,
 * as BuildBundleJob does.
 */
package app.diagnostics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;

public abstract class BuildInfo {
    /**
     * Uses an ISO-8601 layout with milliseconds; because the zone is UTC, the XXX field prints Z
     * rather than +00:00.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT;
    public static final SimpleDateFormat BUNDLE_NAME_FORMAT;

    // Returns (versionName, versionCode); ("?", 0) when the package info cannot be read.
    public static Pair<String, Long> readAppVersion(Context context) {
        // Catching Throwable means callers never need their own error handling around this lookup.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String name = info.versionName != null ? info.versionName : "?";
            long code;
            // getLongVersionCode exists from API 28 onward; older devices fall back to the int
            // versionCode, widened to long.
            if (Build.VERSION.SDK_INT >= 28) {
                code = info.getLongVersionCode();
            } else {
                code = info.versionCode;
            }
            return new Pair<>(name, code);
        } catch (Throwable t) {
            return new Pair<>("?", (long) 0);
        }
    }

    static {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        TIMESTAMP_FORMAT = fmt;

        SimpleDateFormat bundleFmt = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
        bundleFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        BUNDLE_NAME_FORMAT = bundleFmt;
    }
}
