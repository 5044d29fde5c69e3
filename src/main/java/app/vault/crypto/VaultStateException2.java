/*
 * Unchecked IllegalStateException subtype that carries a message and, optionally, a cause; it adds
 * only its two constructors and a constant code of 0.
 */
package app.vault.crypto;

public final class VaultStateException2 extends IllegalStateException {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public VaultStateException2(String message) {
        super(message);
    }

    public VaultStateException2(String message, Throwable throwable) {
        super(message, throwable);
    }
}
