package app.common;

import android.util.Log;

/**
 * Outline helpers the diagnostics classes call: the toString tail and the archive count log line.
 */
public abstract class RememberValue {
    public static String appendWrapped(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void logCount(int count, String prefix, String tag) {
        Log.i(tag, prefix + count);
    }
}
