/*
 * Sends one authentication request on an already connected SSHClient, picking password or
 * public-key auth from credentials.auth. Errors from SSHJ propagate to the caller.
 */
package app.terminal.remote;

import java.io.IOException;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.userauth.keyprovider.KeyProvider;
import net.schmizz.sshj.userauth.password.PasswordUtils;

/**
 * Authenticates an already-connected [SSHClient] with either password or
 * private-key credentials.
 */
public final class SshAuthenticator {
    public static void authenticate(SSHClient client, SshCredentials credentials) throws IOException {
        AuthMethod auth = credentials.auth;
        String username = credentials.username;
        if (auth instanceof PasswordAuth) {
            client.authPassword(username, ((PasswordAuth) auth).password);
        } else {
            // Any auth that is neither PasswordAuth nor KeyAuth, null included, throws G4.v_2.
            if (!(auth instanceof KeyAuth)) {
                throw new G4.v_2();
            }
            KeyAuth keyAuth = (KeyAuth) auth;
            String passphrase = keyAuth.passphrase;
            String keyPem = keyAuth.keyPem;
            KeyProvider keyProvider;
            // A null or empty passphrase loads the key with no PasswordFinder; otherwise a one-off
            // finder built from the passphrase characters is used to decrypt it.
            if (passphrase != null && passphrase.length() != 0) {
                char[] passphraseChars = keyAuth.passphrase.toCharArray();
                keyProvider = client.loadKeys(keyPem, null, PasswordUtils.createOneOff(passphraseChars));
            } else {
                keyProvider = client.loadKeys(keyPem, null, null);
            }
            client.authPublickey(username, keyProvider);
        }
    }
}
