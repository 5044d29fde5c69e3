package common;

/**
 * Outline helper the data classes' hashCode calls: folds an int into a running hash.
 */
public abstract class IntHash {
    public static int combine(int value, int hash, int factor) {
        return (Integer.hashCode(value) + hash) * factor;
    }
}
