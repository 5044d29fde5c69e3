/*
 * Set of hosts stamped with issuedAt and expiresAt values, compared and hashed over all three.
 */
package app.auth;

import java.util.Set;

public final class Snapshot {
    public final long expiresAt;
    public final Set hosts;
    public final long issuedAt;

    /**
     * Constructor order is hosts, issuedAt, expiresAt; both longs share a type, so swapped
     * arguments are not caught.
     */
    public Snapshot(Set hosts, long issuedAt, long expiresAt) {
        this.hosts = hosts;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Set equality ignores iteration order, so snapshots holding the same hosts in differently
        // ordered sets still match when both times agree.
        return obj instanceof Snapshot ? kotlin.jvm.internal.Intrinsics.areEqual(this.hosts, ((Snapshot) obj).hosts) && this.issuedAt == ((Snapshot) obj).issuedAt && this.expiresAt == ((Snapshot) obj).expiresAt : false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.expiresAt) + util.LongHash.combine(this.hosts.hashCode() * 31, 31, this.issuedAt);
    }

    @Override
    public final String toString() {
        Set set = this.hosts;
        long issued = this.issuedAt;
        long expires = this.expiresAt;
        StringBuilder sb = new StringBuilder("Snapshot(hosts=");
        sb.append(set);
        sb.append(", issuedAt=");
        sb.append(issued);
        sb.append(", expiresAt=");
        sb.append(expires);
        sb.append(")");
        return sb.toString();
    }
}
