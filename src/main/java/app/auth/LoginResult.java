package app.auth;

/**
 * Result of a login: a session id, which hashCode needs to be non-null, plus a user payload that
 * may be null; equality compares both.
 */
public final class LoginResult {
    public final String sessionId;
    public final ai.mainfunc.terminal.auth.AuthUserPayload user;

    public LoginResult(String sessionId, ai.mainfunc.terminal.auth.AuthUserPayload user) {
        this.sessionId = sessionId;
        this.user = user;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LoginResult) && kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, ((LoginResult) other).sessionId) && kotlin.jvm.internal.Intrinsics.areEqual(this.user, ((LoginResult) other).user);
    }

    @Override
    public final int hashCode() {
        // With no user the payload adds 0, so the hash is 31 times the session id's hash; for id
        // "a" (hash 97) that gives 3007.
        int hashCode = this.sessionId.hashCode() * 31;
        ai.mainfunc.terminal.auth.AuthUserPayload userSession = this.user;
        return hashCode + (userSession == null ? 0 : userSession.hashCode());
    }

    @Override
    public final String toString() {
        return "LoginResult(sessionId=" + this.sessionId + ", user=" + this.user + ")";
    }
}
