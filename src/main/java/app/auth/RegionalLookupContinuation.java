/*
 * Suspended state for OriginAllowlist.checkOrigin, keeping an origin and a canonical string across
 * the suspension; p saves the resumed value, sets label's sign bit and re-enters with two nulls
 * and itself.
 */
package app.auth;

public final class RegionalLookupContinuation extends n4.c_2 {
    public OriginAllowlist savedOwner;
    public String origin;
    public String canonical;
    public int label;
    public Object result;
    public final OriginAllowlist owner;

    public RegionalLookupContinuation(OriginAllowlist originAllowlist, n4.c_2 continuation) {
        super(continuation);
        this.owner = originAllowlist;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkOrigin(null, null, this);
    }
}
