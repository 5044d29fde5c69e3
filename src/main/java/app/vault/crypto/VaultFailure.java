/*
 * A vault.VaultState value holding a failure message and whether a downgrade was rejected. The
 * one-argument constructor sets that flag to false.
 */
package app.vault.crypto;

public final class VaultFailure implements vault.VaultState {

    public final String message;

    public final boolean downgradeRejected;

    public VaultFailure(String message) {
        this.message = message;
        this.downgradeRejected = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultFailure)) {
            return false;
        }
        VaultFailure vaultFailure = (VaultFailure) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, vaultFailure.message) || this.downgradeRejected != vaultFailure.downgradeRejected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is message.hashCode()*31 plus the flag's hash, which is 1237 for false and 1231
        // for true; message must not be null here.
        return Boolean.hashCode(this.downgradeRejected) + (this.message.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text names the type Failed, not VaultFailure.
        return "Failed(message=" + this.message + ", downgradeRejected=" + this.downgradeRejected + ")";
    }

    public VaultFailure(String message, boolean downgradeRejected) {
        this.message = message;
        this.downgradeRejected = downgradeRejected;
    }
}
