/*
 * Coroutine body that starts an EgressSession once. It connects through the session's connector
 * with a TerminalSettingSetter tied to markDead, then publishes the new SshSession in
 * activeTransport and passes ConnectedMarker to the session's state object. Next it logs connect
 * latency and stores, as the session's job, the result of G4.F_2.w with the session scope and a
 * new ReconnectAction. invoke runs the body at once and returns Unit.
 */
package app.vpn2;

import android.util.Log;

import app.terminal.remote.SshCredentials;
import app.terminal.ui.TerminalSettingSetter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartEgressCoroutine extends SuspendLambda implements Function2 {
    public final EgressSession egress;

    public StartEgressCoroutine(EgressSession egress, Continuation continuation) {
        super(2, continuation);
        this.egress = egress;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StartEgressCoroutine startEgressCoroutine = (StartEgressCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startEgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartEgressCoroutine(this.egress, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        EgressSession egress = this.egress;
        // job is set only at the very end, so a second start after a success fails here, while a
        // connect that throws leaves job null and a retry can proceed.
        if (egress.job != null) {
            throw new IllegalStateException("egress already started");
        }
        // Start time for the latency logged once the transport is set.
        long jCurrentTimeMillis = System.currentTimeMillis();
        SshCredentials sshCredentials = egress.vpnService;
        StringBuilder sb = new StringBuilder("VPN egress connect start host:");
        sb.append(sshCredentials.host);
        sb.append(" port:");
        sb.append(sshCredentials.port);
        sb.append(" username:");
        // The log line holds only host, port and username from the credentials.
        Log.i("Terminal.Vpn", A1.RememberValue.appendValue(sb, sshCredentials.username, ""));
        SshSession sshSessionConnect = egress.connector.connect(new TerminalSettingSetter(1, egress, EgressSession.class, "markDead", "markDead(Ljava/lang/String;)V", 0, 19));
        // From here on OpenChannelCoroutine finds a transport, before the state change or the job
        // exist.
        egress.activeTransport.set(sshSessionConnect);
        ConnectedMarker connectedMarker = ConnectedMarker.INSTANCE;
        J4.N_2 mutableFlow = egress.state;
        mutableFlow.getClass();
        mutableFlow.k(null, connectedMarker);
        // For example, a start at 1000 ms and a log at 1250 ms reports latency_ms:250.
        Log.i("Terminal.Vpn", "VPN egress connect ok host:" + sshCredentials.host + " latency_ms:" + (System.currentTimeMillis() - jCurrentTimeMillis));
        EgressSession egress2 = this.egress;
        // Storing the job here is what the check at the top sees on the next start.
        egress2.job = G4.F_2.w(egress2.scope, null, null, new ReconnectAction(egress2, null), 3);
        return Unit.INSTANCE;
    }
}
