/*
 * Holds the suspended state of SessionManager.refreshSession: p records the resumed value, sets
 * the sign bit of label, and calls refreshSession again with this object.
 */
package app.auth;

public final class AuthLoadContinuation extends n4.c_2 {
    public SessionManager savedOwner;
    public int label;
    public Object result;
    public final SessionManager owner;

    public AuthLoadContinuation(SessionManager sessionManager, n4.c_2 continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshSession(this);
    }
}
