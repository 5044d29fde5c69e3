package app.auth;

import ai.mainfunc.terminal.auth.SsoCheckResponse;

/**
 * Suspended state for SessionManager.loginWithEmail, keeping start and end millisecond values, an
 * email and an SsoCheckResponse across the suspension; p stores the resumed value, sets label's
 * sign bit and re-enters with null and itself.
 */
public final class SsoCheckContinuation2 extends n4.c_2 {
    public long startMillis;
    public long endMillis;
    public SessionManager savedOwner;
    public String email;
    public SsoCheckResponse ssoCheck;
    public int label;
    public Object result;
    public final SessionManager owner;

    public SsoCheckContinuation2(SessionManager sessionManager, n4.c_2 continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginWithEmail(null, this);
    }
}
