/*
 * Origin string paired with an optional organization id, compared on both; hashCode needs origin
 * to be non-null.
 */
package app.auth;

public final class RegionalOrigin {
    public final String origin;
    public final String organizationId;

    public RegionalOrigin(String origin, String organizationId) {
        this.origin = origin;
        this.organizationId = organizationId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RegionalOrigin) && kotlin.jvm.internal.Intrinsics.areEqual(this.origin, ((RegionalOrigin) obj).origin) && kotlin.jvm.internal.Intrinsics.areEqual(this.organizationId, ((RegionalOrigin) obj).organizationId);
    }

    @Override
    public final int hashCode() {
        // A null organization id adds 0, so for origin hash h the result is 31*h; the id changes
        // the hash only when present.
        int hash = this.origin.hashCode() * 31;
        String str = this.organizationId;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return A1.RememberValue.appendTail(new StringBuilder("Regional(origin=").append(this.origin).append(", organizationId="), this.organizationId, ")");
    }
}
