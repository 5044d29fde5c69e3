/*
 * Immutable keepalive settings: an interval stored as a long and the number of missed replies
 * allowed. Equality and hashing use both fields.
 */
package app.terminal.remote;

public final class KeepAliveConfig {
    public static final KeepAliveConfigCompanion Companion = new KeepAliveConfigCompanion();

    public final long interval;
    public final int maxMissedReplies;

    /**
     * The parameter order is the reverse of the field order: the miss limit comes first, then the
     * interval.
     */
    public KeepAliveConfig(int maxMissedReplies, long interval) {
        this.interval = interval;
        this.maxMissedReplies = maxMissedReplies;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof KeepAliveConfig)) {
            return false;
        } else {
            KeepAliveConfig other = (KeepAliveConfig)obj;
            return this.interval == other.interval && this.maxMissedReplies == other.maxMissedReplies;
        }
    }

    @Override
    public final int hashCode() {
        // Interval 5 and limit 3 hash to 3 + 5 * 31 = 158, since Long.hashCode of a small
        // non-negative value is that value.
        return Integer.hashCode(this.maxMissedReplies) + Long.hashCode(this.interval) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Config(interval=");
        // The interval is printed through E4.a_2.i, not as the raw long.
        builder.append(E4.a_2.i(this.interval));
        builder.append(", maxMissedReplies=");
        builder.append(this.maxMissedReplies);
        builder.append(")");
        return builder.toString();
    }
}
