/*
 * Mutable keepalive counters: a pending-reply flag, misses so far and the allowed limit.
 */
package app.terminal.remote;

public final class KeepAliveState {
    public boolean awaitingReply;
    public int missedReplies;
    public final int maxMissedReplies;

    public KeepAliveState(int maxMissedReplies) {
        this.maxMissedReplies = maxMissedReplies;
    }
}
