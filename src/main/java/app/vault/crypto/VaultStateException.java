/*
 * IllegalStateException subtype carrying only the given message.
 */
package app.vault.crypto;

public final class VaultStateException extends IllegalStateException {
    public VaultStateException(String str) {
        super(str);
    }
}
