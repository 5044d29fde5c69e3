package longutil;

/**
 * Outline helper the data classes' hashCode calls: folds a long into a running hash.
 */
public abstract class FailureInfo {
    public static int hashLong(int hash, int factor, long value) {
        return (Long.hashCode(value) + hash) * factor;
    }
}
