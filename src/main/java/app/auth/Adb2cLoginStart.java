/*
 * Immutable result of starting a login: an authorization URL that must not be null and a session
 * cookie that may be null, compared and hashed over both values.
 */
package app.auth;

public final class Adb2cLoginStart {
    public final String authUrl;
    public final String sessionCookie;

    public Adb2cLoginStart(String authUrl, String sessionCookie) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authUrl, "authUrl");
        this.authUrl = authUrl;
        this.sessionCookie = sessionCookie;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Adb2cLoginStart) && kotlin.jvm.internal.Intrinsics.areEqual(this.authUrl, ((Adb2cLoginStart) obj).authUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.sessionCookie, ((Adb2cLoginStart) obj).sessionCookie);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null cookie adds 0, so for a URL whose hash is h and no cookie the result is 31*h;
        // equal objects always hash alike.
        return (this.sessionCookie == null ? 0 : this.sessionCookie.hashCode()) + (this.authUrl.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return A1.RememberValue.appendTail(new StringBuilder("Adb2cLoginStart(authUrl=").append(this.authUrl).append(", sessionCookie="), this.sessionCookie, ")");
    }
}
