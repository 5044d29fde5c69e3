package app.terminal.ui;

import ai.mainfunc.terminal.ssh.KnownHost;
import app.terminal.remote.HostKeyMismatchException;

/**
 * Coroutine body that records, in the exception's own store, the key the server actually presented
 * for its host and port.
 */
public final class ConnectKnownHostEffect extends n4.i_2 implements u4.e_2 {
    public final HostKeyMismatchException connection;

    public ConnectKnownHostEffect(HostKeyMismatchException hostKeyMismatchException, l4.c_2 continuation) {
        super(2, continuation);
        this.connection = hostKeyMismatchException;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((ConnectKnownHostEffect) m((G4.C_2) scope, (l4.c_2) continuation)).p(g4.z_2.a);
    }

    @Override
    public final l4.c_2 m(Object value, l4.c_2 completion) {
        return new ConnectKnownHostEffect(this.connection, completion);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        HostKeyMismatchException hostKeyMismatchException = this.connection;
        KnownHost knownHost = hostKeyMismatchException.actualKey;
        String host = hostKeyMismatchException.host;
        int port = hostKeyMismatchException.port;
        // Saves actualKey, not any key stored earlier, under the host and port carried by the same
        // exception.
        hostKeyMismatchException.store.save(host, port, knownHost, true);
        return g4.z_2.a;
    }
}
