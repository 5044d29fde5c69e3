/*
 * Exposes one shared SshAuthenticator instance through its static Companion field.
 */
package app.terminal.remote;

public final class ExecRequest {
    public static final SshAuthenticator Companion = new SshAuthenticator();
}
