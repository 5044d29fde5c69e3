/*
 * Pending login that keeps the authorization URL, an optional session cookie and the LoginAttempt
 * it belongs to. It hands the attempt out through PendingLogin, so callers can treat it like other
 * pending kinds, and it is compared and hashed over all three fields.
 */
package app.auth;

public final class Adb2cPending implements PendingLogin {
    public final LoginAttempt attempt;
    public final String authUrl;
    public final String sessionCookie;

    public Adb2cPending(String authUrl, String sessionCookie, LoginAttempt attempt) {
        // Only authUrl is checked for null; the cookie and attempt are stored as passed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authUrl, "authUrl");
        this.authUrl = authUrl;
        this.sessionCookie = sessionCookie;
        this.attempt = attempt;
    }

    @Override // app.auth.PendingLogin
    public final LoginAttempt getAttempt() {
        return this.attempt;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // areEqual treats two nulls as equal, so two entries that both lack a cookie still match.
        return (obj instanceof Adb2cPending) && kotlin.jvm.internal.Intrinsics.areEqual(this.authUrl, ((Adb2cPending) obj).authUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.sessionCookie, ((Adb2cPending) obj).sessionCookie) && kotlin.jvm.internal.Intrinsics.areEqual(this.attempt, ((Adb2cPending) obj).attempt);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.attempt.hashCode() + A1.RememberValue.combineHash(this.authUrl.hashCode() * 31, 31, this.sessionCookie);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Adb2cPending(authUrl=" + this.authUrl + ", sessionCookie=" + this.sessionCookie + ", attempt=" + this.attempt + ")";
    }
}
