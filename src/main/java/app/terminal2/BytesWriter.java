/*
 * Function that takes a byte array and schedules it to be written to a shell session on the
 * manager's scope. Under a lock shared with other writers, it reads the job last stored in the
 * holder. It then starts a SessionWriteCoroutine that receives that job, the channel, the bytes,
 * the session and the id. The new job is stored back into the holder so the next call receives it.
 */
package app.terminal2;

import G4.g0_2;

import app.terminal.remote.ShellSession;

public final class BytesWriter implements kotlin.jvm.functions.Function1 {
    public final Object lock;
    public final v4.v_2 holder;
    public final TerminalSessionManager manager;
    public final ShellSession channel;
    public final TerminalSession session;
    public final long sessionId;

    public BytesWriter(Object lock, v4.v_2 holder, TerminalSessionManager terminalSessionManager, ShellSession shellSession, TerminalSession terminalSession, long sessionId) {
        this.lock = lock;
        this.holder = holder;
        this.manager = terminalSessionManager;
        this.channel = shellSession;
        this.session = terminalSession;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        Object lock = this.lock;
        v4.v_2 holder = this.holder;
        TerminalSessionManager terminalSessionManager = this.manager;
        ShellSession shellSession = this.channel;
        TerminalSession terminalSession = this.session;
        long sessionId = this.sessionId;
        byte[] bytes = (byte[]) obj;
        // A null array throws here, before the lock is taken or any job is started.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "bytes");
        // The read of holder.a and its replacement must happen as one step; otherwise two callers
        // could both receive the same previous job.
        synchronized (lock) {
            // Each write waits for the previously launched one.
            g0_2 previousJob = (g0_2) holder.a;
            holder.a = G4.F_2.w(terminalSessionManager.scope, null, null, new SessionWriteCoroutine(previousJob, shellSession, bytes, terminalSession, sessionId, null), 3);
        }
        // The started job is not returned or awaited here; callers always get Unit.
        return kotlin.Unit.INSTANCE;
    }
}
