/*
 * Immutable pair holding an Ed25519 identity's base64 OpenSSH public key and its PEM private key,
 * with equality over both strings.
 */
package app.mesh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Ed25519 mesh identity: base64 OpenSSH public key and PEM private key.
 */
public final class MeshKeyPair {
    @NonNull
    private final String privateKeyPem;
    @NonNull
    private final String publicKeyBase64;

    public MeshKeyPair(@NonNull String publicKeyBase64, @NonNull String privateKeyPem) {
        this.publicKeyBase64 = publicKeyBase64;
        this.privateKeyPem = privateKeyPem;
    }

    @NonNull
    public final String getPublicKeyBase64() {
        return this.publicKeyBase64;
    }

    @NonNull
    public final String getPrivateKeyPem() {
        return this.privateKeyPem;
    }

    /**
     * Forms an authorized_keys line from the key type, the base64 public key and the fixed comment
     * mesh-android.
     */
    @NonNull
    public final String toAuthorizedKey() {
        return "ssh-ed25519 " + this.publicKeyBase64 + " mesh-android";
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeshKeyPair)) {
            return false;
        }
        MeshKeyPair that = (MeshKeyPair) other;
        return Intrinsics.areEqual(this.publicKeyBase64, that.publicKeyBase64) && Intrinsics.areEqual(this.privateKeyPem, that.privateKeyPem);
    }

    /**
     * Shows only the first 16 characters of the public key and the PEM's length, so the private
     * key text never appears in the string.
     */
    @NonNull
    public String toString() {
        return "MeshKeyPair(publicKeyBase64=<" + StringsKt.take(this.publicKeyBase64, 16) + "…>, privateKeyPem=<present length:" + this.privateKeyPem.length() + ">)";
    }

    /**
     * Combines the same two fields that equals compares, so equal pairs hash alike.
     */
    public int hashCode() {
        return this.privateKeyPem.hashCode() + (this.publicKeyBase64.hashCode() * 31);
    }
}
