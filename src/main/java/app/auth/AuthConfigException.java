/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package app.auth;

public final class AuthConfigException extends RuntimeException {
    public AuthConfigException(String message) {
        super(message);
    }
}
