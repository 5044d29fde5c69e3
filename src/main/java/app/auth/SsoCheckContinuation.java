package app.auth;

import ai.mainfunc.terminal.auth.SsoRequiredResponse;

/**
 * Suspended state for AuthApi.loginWithGoogleNative, with slots for a saved value and an
 * SsoRequiredResponse kept across the suspension; p saves the resumed value, sets label's sign bit
 * and re-enters with null and itself.
 */
public final class SsoCheckContinuation extends n4.c_2 {
    public ai.mainfunc.terminal.auth.AuthApi savedOwner;
    public Object savedValue;
    public SsoRequiredResponse ssoRequired;
    public int label;
    public Object result;
    public final ai.mainfunc.terminal.auth.AuthApi owner;

    public SsoCheckContinuation(ai.mainfunc.terminal.auth.AuthApi authApi, n4.c_2 continuation) {
        super(continuation);
        this.owner = authApi;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginWithGoogleNative(null, this);
    }
}
