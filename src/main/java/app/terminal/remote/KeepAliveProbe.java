package app.terminal.remote;

import android.util.Log;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.connection.ConnectionException;
import net.schmizz.sshj.transport.TransportException;

public final class KeepAliveProbe extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ShellSession session;

    public KeepAliveProbe(ShellSession session, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    // Round-trip time in milliseconds, or null once the client is no longer connected.
    public static final Long elapsedMillisOrNull(ShellSession session, long v) {
        // Integer division truncates: 250,400,000 ns gives 250 ms, and anything below 1,000,000 ns
        // gives 0.
        return session.client.isConnected() ? Long.valueOf((System.nanoTime() - v) / 1000000L) : null;
    }

    /**
     * Ignores its value; each run only needs the session.
     */
    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        return new KeepAliveProbe(this.session, continuation);
    }

    @Override
    public final Object e(Object o, Object o2) {
        return ((KeepAliveProbe) this.m(o, (kotlin.coroutines.Continuation) o2)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        ShellSession session = this.session;
        g4.a_2.e(obj);
        // Holds the start time from nanoTime, not a duration; elapsedMillisOrNull subtracts it.
        long elapsedMillis = System.nanoTime();
        try {
            // A null packet from tryRetrieve yields null instead of a time.
            return ((SSHPacket) session.client.getConnection()
                    .sendGlobalRequest("keepalive@openssh.com", true, new byte[0])
                    .tryRetrieve(10000L, TimeUnit.MILLISECONDS)) != null
                    ? elapsedMillisOrNull(session, elapsedMillis)
                    : null;
        } catch (CancellationException e) {
            // Caught before the generic Exception branch, since it is a RuntimeException and would
            // otherwise be logged and swallowed.
            throw e;
        } catch (TransportException e) {
            Log.w("Terminal.SSH", "Keepalive probe send failed error:" + e.getMessage());
            return null;
        } catch (ConnectionException e) {
            // No log here, unlike the other failure branches; the elapsed time is still reported
            // if the client is connected.
            return elapsedMillisOrNull(session, elapsedMillis);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Keepalive probe unexpected failure error:");
            sb.append(e.getMessage());
            Log.w("Terminal.SSH", sb.toString());
            return elapsedMillisOrNull(session, elapsedMillis);
        }
    }
}
