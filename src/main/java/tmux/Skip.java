/*
 * Value object over one reason string. equals compares it with Intrinsics.areEqual, hashCode
 * returns its hash, and toString embeds it.
 */
package tmux;

import util.RememberValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * No session id was resolved; [reason] explains why.
 */
public final class Skip implements SessionIdResolution {

    public final String reason;

    public Skip(String reason) {
        this.reason = reason;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Skip)) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, ((Skip) other).reason);
    }

    public final int hashCode() {
        // Equal reasons give equal hashes, which keeps hashCode consistent with equals.
        return this.reason.hashCode();
    }

    public final String toString() {
        return RememberValue.m(new StringBuilder("Skip(reason="), this.reason, ")");
    }
}
