package app.auth;

public final class ReconnectState {
    public volatile long attempts;
    public volatile boolean connected;
    public volatile kotlin.jvm.functions.Function1 job;

    /** Clears the logout-in-progress flag when a new session is bound. */
    public final synchronized void reset() {
        this.connected = false;
    }

    public final synchronized void bumpAttempts() {
        this.attempts += 1;
        this.connected = false;
    }
}
