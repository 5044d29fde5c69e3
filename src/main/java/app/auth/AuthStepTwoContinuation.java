/*
 * Suspended state for RegionalDirectory.resolve, with slots for an origin, a Flight and a ref kept
 * across the suspension; p records the resumed value, sets label's sign bit and calls resolve
 * again with null and itself.
 */
package app.auth;

public final class AuthStepTwoContinuation extends n4.c_2 {
    public RegionalDirectory savedOwner;
    public String origin;
    public Flight flight;
    public v4.r_2 ref;
    public int label;
    public Object result;
    public final RegionalDirectory owner;

    public AuthStepTwoContinuation(RegionalDirectory regionalDirectory, n4.c_2 continuation) {
        super(continuation);
        this.owner = regionalDirectory;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
