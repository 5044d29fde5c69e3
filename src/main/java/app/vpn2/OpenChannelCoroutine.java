/*
 * Coroutine body that opens a forwarded channel to host:port over the session's current SSH
 * transport. It reads activeTransport once and fails at once with EgressUnavailableException while
 * no transport is set. I/O and runtime errors from the open mark the transport dead on the
 * EgressSession before being rethrown, while an OpenFailException passes through without marking
 * it.
 */
package app.vpn2;

import java.io.IOException;

import E3.EgressUnavailableException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.schmizz.sshj.connection.channel.OpenFailException;

public final class OpenChannelCoroutine extends SuspendLambda implements Function2 {
    public final EgressSession egress;
    public final String host;
    public final int port;

    public OpenChannelCoroutine(EgressSession egress, String host, int port, Continuation continuation) {
        super(2, continuation);
        this.egress = egress;
        this.host = host;
        this.port = port;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenChannelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenChannelCoroutine(egress, host, port, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            EgressSession egress = this.egress;
            // Null here means the slot was cleared, for example by StopEgressAction, or has not
            // yet been set by StartEgressCoroutine.
            SshSession sshSession = egress.activeTransport.get();
            if (sshSession == null) {
                throw new EgressUnavailableException("VPN egress is reconnecting", 0);
            }
            try {
                return sshSession.openChannel(port, host);
            } catch (OpenFailException e) {
                throw e;
            } catch (IOException e2) {
                EgressSession.onTransportDead(egress, "channel open failed: " + e2.getMessage());
                throw e2;
            } catch (RuntimeException e3) {
                // A runtime error without a message is reported by its simple class name, and is
                // wrapped in an IOException that keeps it as the cause.
                String message = e3.getMessage();
                EgressSession.onTransportDead(egress, "channel open failed: ".concat(message == null ? e3.getClass().getSimpleName() : message));
                throw new IOException("sshj channel open failed", e3);
            }
        } catch (Throwable th) {
            // Every throwable, checked ones included, leaves invokeSuspend with its original type.
            throw rethrow(th);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
