/*
 * Suspended state for AuthApi.checkIdentity; p keeps the resumed value in result, ORs
 * Integer.MIN_VALUE into label and re-enters checkIdentity with nulls for its two ordinary
 * arguments and this object last.
 */
package app.auth;

public final class AuthStepFiveContinuation extends n4.c_2 {
    public ai.mainfunc.terminal.auth.AuthApi savedOwner;
    public int label;
    public Object result;
    public final ai.mainfunc.terminal.auth.AuthApi owner;

    public AuthStepFiveContinuation(ai.mainfunc.terminal.auth.AuthApi authApi, n4.c_2 continuation) {
        super(continuation);
        this.owner = authApi;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkIdentity(null, null, this);
    }
}
