/*
 * Returns a new SshCredentials on every call, so callers never share one instance; all its values
 * are fixed literals.
 */
package app.draberel;

import app.terminal.remote.PasswordAuth;
import app.terminal.remote.SshCredentials;

public final class DrabeRelDefaults {

    public static final SshCredentials defaultConfig() {
        return new SshCredentials("", 22, "", new PasswordAuth(""), null, 48);
    }
}
