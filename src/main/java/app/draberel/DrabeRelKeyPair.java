/*
 * Holds two non-null key strings and compares and hashes them by value. toString prints only a
 * short prefix of the first string and the length of the second.
 */
package app.draberel;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelKeyPair {
    public final String publicKeyBase64;
    public final String privateKeyPem;

    public DrabeRelKeyPair(String publicKeyBase64, String privateKeyPem) {
        Intrinsics.checkNotNullParameter(publicKeyBase64, "publicKeyBase64");
        Intrinsics.checkNotNullParameter(privateKeyPem, "privateKeyPem");
        this.publicKeyBase64 = publicKeyBase64;
        this.privateKeyPem = privateKeyPem;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DrabeRelKeyPair)) return false;
        DrabeRelKeyPair that = (DrabeRelKeyPair) other;
        return publicKeyBase64.equals(that.publicKeyBase64)
            && privateKeyPem.equals(that.privateKeyPem);
    }

    public final int hashCode() {
        int result = publicKeyBase64.hashCode();
        result = result * 31;
        // Combines the two hashes as 31 * hash(public) + hash(private).
        return privateKeyPem.hashCode() + result;
    }

    public final String toString() {
        // Shows at most 16 characters of the public string and only the length of the private one,
        // so logging this object never prints the private key.
        return "DrabeRelKeyPair(publicKeyBase64=<"
            + StringsKt.take(publicKeyBase64, 16)
            + "…>, privateKeyPem=<present length:"
            + privateKeyPem.length() + ">)";
    }
}
