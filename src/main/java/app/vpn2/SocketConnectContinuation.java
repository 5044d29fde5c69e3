/*
 * Coroutine frame for SocksBridge.handleClient. It keeps the relay, socket and result across a
 * suspension. invokeSuspend stores the resumed value, sets the sign bit of stateBits and calls
 * handleClient again with this frame so it continues from the saved state.
 */
package app.vpn2;

import java.net.Socket;

public final class SocketConnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SocksBridge relay;
    public Socket socket;
    public Object result;
    public int stateBits;
    public final SocksBridge owner;

    public SocketConnectContinuation(SocksBridge socksBridge, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = socksBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.handleClient(null, this);
    }
}
