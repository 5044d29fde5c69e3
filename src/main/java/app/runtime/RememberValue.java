package app.runtime;

/**
 * Outline helper the data classes' hashCode calls: folds a string into a running hash.
 */
public abstract class RememberValue {
    public static int combine(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }
}
