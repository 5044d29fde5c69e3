package common;

/**
 * Outline helpers the data classes' toString, require and hashCode calls share.
 */
public abstract class Formatting {
    /** prefix + value + suffix, e.g. "ansi size:" 8 " expected:16". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Folds an int into a running hash. */
    public static int hashCombine(int value, int hash, int factor) {
        return (Integer.hashCode(value) + hash) * factor;
    }

    /** Folds a float into a running hash. */
    public static int hashCombine(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }
}
