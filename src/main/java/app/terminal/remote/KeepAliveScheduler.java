/*
 * Starts the keepalive loop for one target at most once per instance. start is synchronized and
 * returns at once while job is set. Otherwise it logs the interval in seconds and the miss limit,
 * then launches a KeepAliveLoop bound to this scheduler on the given scope and keeps the returned
 * job.
 */
package app.terminal.remote;

import android.util.Log;
import app.terminal.ui.KeepAliveTarget;
import app.terminal2.KeepaliveTimeoutHandler;

public final class KeepAliveScheduler {
    public static final KeepAliveSchedulerCompanion Companion = new KeepAliveSchedulerCompanion();

    public final KeepaliveTimeoutHandler listener;
    /**
     * Non-null once start has launched the loop; start checks it as its only guard.
     */
    public G4.v0_2 job;
    public final KeepAliveConfig config;
    public final L4.c_2 scope;
    public final KeepAliveTarget session;

    public KeepAliveScheduler(KeepAliveConfig config, L4.c_2 scope, KeepAliveTarget session, KeepaliveTimeoutHandler listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "scope");

        this.config = config;
        this.scope = scope;
        this.session = session;
        this.listener = listener;
    }

    public final synchronized void start() {
        // Under the lock, a second or concurrent call cannot launch a second loop while job is
        // set.
        if (this.job != null) {
            return;
        }

        StringBuilder message = new StringBuilder("Keepalive started interval_s:");
        long interval = config.interval;
        E4.c_2 unit = E4.c_2.SECONDS;
        // The interval goes through E4.a_2.h with SECONDS to match the interval_s label.
        message.append(E4.a_2.h(interval, unit));
        message.append(" max_misses:");
        message.append(this.config.maxMissedReplies);
        Log.i("Terminal.SSH", message.toString());
        this.job = G4.F_2.w(this.scope, null, null, new KeepAliveLoop(this, null), 3);
    }
}
