/*
 * IllegalArgumentException thrown by PasswordPolicy.validate, with the problem named in its
 * message.
 */
package app.vault.crypto;

public final class PasswordTooWeakException extends IllegalArgumentException {
    public PasswordTooWeakException(String str) {
        super(str);
    }
}
