/*
 * Accepts the host key carried by a HostKeyMismatchException, as a coroutine body. invoke first
 * builds a fresh instance through create, tied to the same exception and the new continuation, and
 * then runs invokeSuspend with Unit. invokeSuspend passes the exception's host, port and actualKey
 * to the exception's own store through verifyAndRecord, with true as the last argument.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.ssh.KnownHost;
import app.terminal.remote.HostKeyMismatchException;

public final class ConnectKnownHostEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HostKeyMismatchException connection;

    public ConnectKnownHostEffect(HostKeyMismatchException hostKeyMismatchException, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.connection = hostKeyMismatchException;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a new instance made by create, so the continuation given here is
        // the one the body completes.
        return ((ConnectKnownHostEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ConnectKnownHostEffect(this.connection, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here, before the store is touched, so nothing is
        // recorded after an upstream failure.
        kotlin.ResultKt.throwOnFailure(result);
        HostKeyMismatchException hostKeyMismatchException = this.connection;
        KnownHost knownHost = hostKeyMismatchException.actualKey;
        String host = hostKeyMismatchException.host;
        int port = hostKeyMismatchException.port;
        try {
            // Host, port, key and store all come from the one exception object, so the record is
            // written for exactly the endpoint that raised the mismatch.
            hostKeyMismatchException.store.verifyAndRecord(host, port, knownHost, true);
        } catch (java.io.IOException e) {
            // Kotlin's save declared no checked exception; the failed write still ends the coroutine.
            throw new java.io.UncheckedIOException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
