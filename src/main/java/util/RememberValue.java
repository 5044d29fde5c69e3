package util;

import android.util.Log;

/**
 * Outline helpers the data classes' hashCode/toString and the JSON readers call.
 */
public abstract class RememberValue {
    public static int hashCombine(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }

    public static String appendSuffix(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void logWarning(String prefix, String message, String tag) {
        Log.w(tag, prefix + message);
    }
}
