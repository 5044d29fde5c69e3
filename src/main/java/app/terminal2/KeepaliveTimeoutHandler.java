/*
 * Callback run when a session's keepalive times out. It compares the epoch it was created with
 * against the session's current epoch counter. If the two differ, the timeout is only logged as
 * stale. If they match, the session is failed with "Connection timed out" for that epoch, and a
 * ShellInvokeCoroutine for the captured shell session is started on the session's parent scope.
 */
package app.terminal2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

import app.terminal.remote.ShellSession;

public final class KeepaliveTimeoutHandler implements kotlin.jvm.functions.Function0 {
    public final TerminalSession session;
    public final long epoch;
    public final ShellSession scope;

    public KeepaliveTimeoutHandler(TerminalSession terminalSession, long epoch, ShellSession shellSession) {
        this.session = terminalSession;
        this.epoch = epoch;
        this.scope = shellSession;
    }

    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        TerminalSession terminalSession = this.session;
        AtomicLong atomicLong = terminalSession.epochCounter;
        long callerEpoch = this.epoch;
        // For example, a handler made at epoch 3 that runs after the counter has reached 4 takes
        // this branch and changes nothing.
        if (callerEpoch != atomicLong.get()) {
            Log.i("Terminal.Session", "Stale keepalive death ignored id:" + terminalSession.id + " caller_epoch:" + callerEpoch + " current_epoch:" + terminalSession.epochCounter.get());
        } else {
            Log.e("Terminal.Session", "Keepalive timeout — declaring session dead id:" + terminalSession.id + " label:" + terminalSession.getLabel());
            // The captured epoch, which has just been shown to equal the current one, is passed on
            // to fail.
            terminalSession.fail(callerEpoch, "Connection timed out", null);
            ShellInvokeCoroutine shellInvokeCoroutine = new ShellInvokeCoroutine(this.scope, null);
            G4.F_2.w(terminalSession.parentScope, null, null, shellInvokeCoroutine, 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
