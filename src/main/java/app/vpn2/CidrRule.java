/*
 * Holds one parsed IP-CIDR rule as an inclusive range of IPv4 addresses stored as unsigned values
 * in longs, plus the position of its target in the parser's target list. Equality and hashing
 * cover all three fields.
 */
package app.vpn2;

import app.auth.MiscUtils;
import util.LongHash;

public final class CidrRule {
    /**
     * Lowest address in the range; a single-host rule has start equal to end.
     */
    public final long start;
    public final long end;
    /**
     * Slot in the rule set's target list that this range routes to.
     */
    public final int index;

    public CidrRule(long start, long end, int index) {
        this.start = start;
        this.end = end;
        this.index = index;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CidrRule)) {
            return false;
        }
        CidrRule cidrRule = (CidrRule) other;
        return this.start == cidrRule.start && this.end == cidrRule.end && this.index == cidrRule.index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index) + LongHash.combine(Long.hashCode(this.start) * 31, 31, this.end);
    }

    public final String toString() {
        return MiscUtils.appendIntAndString(new StringBuilder("CidrRule(start=").append(this.start).append(", end=").append(this.end).append(", index="), this.index, ")");
    }
}
