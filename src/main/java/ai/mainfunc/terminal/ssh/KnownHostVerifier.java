/*
 * Acts as sshj's host-key verifier, accepting a key only when the known-host store agrees with it.
 * verify turns the key into a KnownHost and passes it to the store without overwrite; any
 * IOException there is kept and verify returns false. connect wraps the client's connect so that
 * when sshj then fails the handshake, the kept store exception is thrown in place of sshj's
 * generic error. With no store, every key is accepted.
 */
package ai.mainfunc.terminal.ssh;

import kotlin.collections.EmptyList;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.transport.verification.HostKeyVerifier;

public final class KnownHostVerifier implements HostKeyVerifier {

    public final KnownHostStore store;
    public final String hostOverride;
    /**
     * Volatile so the value written inside verify is visible to whichever thread later reads it in
     * connect.
     */
    public volatile IOException lastIoException;

    public KnownHostVerifier(KnownHostStore store, String hostOverride) {
        this.store = store;
        this.hostOverride = hostOverride;
    }

    // Rethrows the verification failure, if any, in place of the connection error.
    public final void connect(SSHClient client, String host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        try {
            client.connect(host, port);
        } catch (IOException ex) {
            throw lastIoException != null ? lastIoException : ex;
        }
    }

    @Override
    public final List findExistingAlgorithms(String hostname, int port) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean verify(String hostname, int port, PublicKey publicKey) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        Intrinsics.checkNotNullParameter(publicKey, "key");

        KnownHostStore store = this.store;
        // A null store disables checking entirely and every key passes.
        if (store == null) {
            return true;
        }

        try {
            // When set, the override replaces the hostname sshj reports, so the entry is stored
            // and looked up under that name.
            String host = hostOverride;
            if (host == null) {
                host = hostname;
            }
            KnownHost knownHost = KnownHost.Companion.fromPublicKey(publicKey);
            store.verifyAndRecord(host, port, knownHost, false);
            return true;
        } catch (IOException ex) {
            // Returning false makes sshj reject the key; the kept exception lets connect report
            // the actual cause.
            lastIoException = ex;
            return false;
        } catch (NoSuchAlgorithmException ex) {
            // SHA-256 is always present; rethrown unchecked as the Kotlin original does.
            throw new IllegalStateException(ex);
        }
    }
}
