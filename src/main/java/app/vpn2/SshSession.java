/*
 * Wraps a connected sshj SSHClient: openChannel asks it for a direct connection to host:port, and
 * close disconnects it while turning any throwable into a failure value that is not rethrown.
 */
package app.vpn2;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import net.schmizz.sshj.SSHClient;

public final class SshSession implements Closeable {

    public final SSHClient client;

    public SshSession(SSHClient client) {
        this.client = client;
    }

    /**
     * Takes port before host, the reverse of the order passed to newDirectConnection.
     */
    public final SshChannel openChannel(int port, String host) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        return new SshChannel(client.newDirectConnection(host, port));
    }

    @Override // java.io.Closeable
    public final void close() {
        try {
            client.disconnect();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
