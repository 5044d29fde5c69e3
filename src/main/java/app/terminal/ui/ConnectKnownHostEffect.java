package app.terminal.ui;

import ai.mainfunc.terminal.ssh.KnownHost;
import app.terminal.remote.HostKeyMismatchException;

/**
 * Coroutine body that records, in the exception's own store, the key the server actually presented
 * for its host and port.
 */
public final class ConnectKnownHostEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final HostKeyMismatchException connection;

    public ConnectKnownHostEffect(HostKeyMismatchException hostKeyMismatchException, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.connection = hostKeyMismatchException;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((ConnectKnownHostEffect) m((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation completion) {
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
        return kotlin.Unit.INSTANCE;
    }
}
