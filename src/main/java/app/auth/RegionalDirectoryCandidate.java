/*
 * Directory candidate made of an origin list, a ttlMs value and a revision number, compared and
 * hashed over all three.
 */
package app.auth;

import java.util.ArrayList;

public final class RegionalDirectoryCandidate {
    public final ArrayList origins;
    public final long revision;
    public final long ttlMs;

    /**
     * Arguments come as origins, ttlMs, revision, not in field declaration order; both longs share
     * a type, so swapping them goes unnoticed.
     */
    public RegionalDirectoryCandidate(ArrayList origins, long ttlMs, long revision) {
        this.origins = origins;
        this.ttlMs = ttlMs;
        this.revision = revision;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // ArrayList equality is element by element in order, so the same origins listed in a
        // different order make candidates unequal.
        return (obj instanceof RegionalDirectoryCandidate) && this.origins.equals(((RegionalDirectoryCandidate) obj).origins) && this.ttlMs == ((RegionalDirectoryCandidate) obj).ttlMs && this.revision == ((RegionalDirectoryCandidate) obj).revision;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.revision) + util.LongHash.combine(this.origins.hashCode() * 31, 31, this.ttlMs);
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.origins;
        long ttl = this.ttlMs;
        long rev = this.revision;
        StringBuilder sb = new StringBuilder("RegionalDirectoryCandidate(origins=");
        sb.append(arrayList);
        sb.append(", ttlMs=");
        sb.append(ttl);
        sb.append(", revision=");
        sb.append(rev);
        sb.append(")");
        return sb.toString();
    }
}
