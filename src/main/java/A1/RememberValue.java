package A1;

import android.util.Log;

/**
 * Outline helpers the stores call: string joins, a count message and the warning they log when a
 * stored record does not decode.
 */
public abstract class RememberValue {
    /**
     * Outline of the code between two remember calls of one composable: ends the previous replace
     * group, starts the one for key and reads its slot. With invalid set the slot reads as Empty,
     * so the caller builds the value again.
     */
    public static Object remember(androidx.compose.runtime.Composer composer, boolean invalid, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        Object value = composer.rememberedValue();
        return invalid ? androidx.compose.runtime.Composer.Companion.getEmpty() : value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder startBuilder(String prefix, String value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder countMessage(int count, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(count);
        sb.append(suffix);
        return sb;
    }

    public static void logError(String prefix, String message, String tag) {
        Log.w(tag, prefix + message);
    }

    public static int combineHash(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }

    public static void logJoined(String prefix, String message, String tag) {
        Log.w(tag, prefix + message);
    }

    public static String appendTail(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
