/*
 * Suspended state for AuthApi.exchangeAdb2cCredentials with two extra slots, savedValue and
 * savedObject, for values kept across the suspension. p saves the resumed value, sets label's sign
 * bit and re-enters with three nulls and itself.
 */
package app.auth;

import java.io.Serializable;

public final class AuthStepThreeContinuation extends n4.c_2 {
    public ai.mainfunc.terminal.auth.AuthApi savedOwner;
    public Serializable savedValue;
    public Object savedObject;
    public int label;
    public Object result;
    public final ai.mainfunc.terminal.auth.AuthApi owner;

    public AuthStepThreeContinuation(ai.mainfunc.terminal.auth.AuthApi authApi, n4.c_2 continuation) {
        super(continuation);
        this.owner = authApi;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.exchangeAdb2cCredentials(null, null, null, this);
    }
}
