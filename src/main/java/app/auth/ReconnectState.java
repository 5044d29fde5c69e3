package app.auth;

import app.tasks.AppHostLookup;

public final class ReconnectState {
    public volatile long attempts;
    public volatile boolean connected;
    public volatile AppHostLookup job;

    public final synchronized void bumpAttempts() {
        this.attempts += 1;
        this.connected = false;
    }
}
