/*
 * Pending login holding a non-null authorization URL, an optional codeVerifier and its
 * LoginAttempt. It exposes the attempt through PendingLogin, is compared and hashed over all three
 * fields, and is the payload that BrowserState and ContinueSsoState wrap.
 */
package app.auth;

public final class SsoPending implements PendingLogin {
    public final LoginAttempt attempt;
    public final String authUrl;
    public final String codeVerifier;

    public SsoPending(String authUrl, String codeVerifier, LoginAttempt attempt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authUrl, "authUrl");
        this.authUrl = authUrl;
        this.codeVerifier = codeVerifier;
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
        // areEqual matches two null codeVerifiers as equal.
        return (obj instanceof SsoPending) && kotlin.jvm.internal.Intrinsics.areEqual(this.authUrl, ((SsoPending) obj).authUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.codeVerifier, ((SsoPending) obj).codeVerifier) && kotlin.jvm.internal.Intrinsics.areEqual(this.attempt, ((SsoPending) obj).attempt);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The attempt's hash is added last, so hashing needs a non-null attempt.
        return this.attempt.hashCode() + A1.RememberValue.combineHash(this.authUrl.hashCode() * 31, 31, this.codeVerifier);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SsoPending(authUrl=" + this.authUrl + ", codeVerifier=" + this.codeVerifier + ", attempt=" + this.attempt + ")";
    }
}
