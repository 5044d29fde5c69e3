/*
 * Holds a non-null publicIp plus a nullable username and privateKeyPem. All three are compared and
 * hashed, and toString reports only the length of the key text.
 */
package app.draberel;

import app.compose.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelSshEndpoint {

    public final String publicIp;
    public final String username;
    public final String privateKeyPem;

    public DrabeRelSshEndpoint(String publicIp, String username, String privateKeyPem) {
        // Only publicIp is null-checked; username and privateKeyPem may be null.
        Intrinsics.checkNotNullParameter(publicIp, "publicIp");
        this.publicIp = publicIp;
        this.username = username;
        this.privateKeyPem = privateKeyPem;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DrabeRelSshEndpoint)) return false;
        DrabeRelSshEndpoint that = (DrabeRelSshEndpoint) other;
        return Intrinsics.areEqual(publicIp, that.publicIp)
            && Intrinsics.areEqual(username, that.username)
            && Intrinsics.areEqual(privateKeyPem, that.privateKeyPem);
    }

    public final int hashCode() {
        int result = publicIp.hashCode();
        result = result * 31;
        // hashCombine folds the nullable username into the running hash. The key's hash is added
        // last, with null counting as 0.
        result = RememberValue.hashCombine(result, 31, username);
        return (privateKeyPem == null ? 0 : privateKeyPem.hashCode()) + result;
    }

    public final String toString() {
        // The key text itself is never printed, only its length or the word null.
        String key = privateKeyPem == null ? "null" : "<present length:" + privateKeyPem.length() + ">";
        return "DrabeRelSshEndpoint(publicIp=" + publicIp
            + ", username=" + username
            + ", privateKeyPem=" + key + ")";
    }
}
