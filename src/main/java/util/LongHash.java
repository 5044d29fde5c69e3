package util;

/**
 * Outline helper the data classes' hashCode calls: folds a long into a running hash.
 */
public abstract class LongHash {
    public static int combine(int hash, int factor, long value) {
        return (Long.hashCode(value) + hash) * factor;
    }
}
