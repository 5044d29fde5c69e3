package app.auth;

public final class Adb2cLoginStart {
    public final String authUrl;
    public final String sessionCookie;

    public Adb2cLoginStart(String authUrl, String sessionCookie) {
        v4.j_2.e(authUrl, "authUrl");
        this.authUrl = authUrl;
        this.sessionCookie = sessionCookie;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Adb2cLoginStart) && v4.j_2.a(this.authUrl, ((Adb2cLoginStart) obj).authUrl) && v4.j_2.a(this.sessionCookie, ((Adb2cLoginStart) obj).sessionCookie);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.sessionCookie.hashCode() + (this.authUrl.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return A1.a_2.m(new StringBuilder("Adb2cLoginStart(authUrl=").append(this.authUrl).append(", sessionCookie="), this.sessionCookie, ")");
    }
}
