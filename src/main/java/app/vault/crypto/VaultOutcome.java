/*
 * Value result of a vault run: a count re-encrypted, a count cleared and a cancelled flag, with
 * equality over all three.
 */
package app.vault.crypto;

import app.auth.MiscUtils;

public final class VaultOutcome {

    public static final VaultOutcomeCompanion Companion = new VaultOutcomeCompanion();

    /**
     * Shared instance for a cancelled run, with both counts 0.
     */
    public static final VaultOutcome CANCELLED = new VaultOutcome(0, 0, true);

    public final int reencrypted;

    public final int cleared;

    public final boolean cancelled;

    public VaultOutcome(int reencrypted, int cleared, boolean cancelled) {
        this.reencrypted = reencrypted;
        this.cleared = cleared;
        this.cancelled = cancelled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultOutcome)) {
            return false;
        }
        VaultOutcome vaultOutcome = (VaultOutcome) obj;
        if (this.reencrypted != vaultOutcome.reencrypted || this.cleared != vaultOutcome.cleared || this.cancelled != vaultOutcome.cancelled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.reencrypted) * 31;
        return Boolean.hashCode(this.cancelled) + MiscUtils.hashInts(this.cleared, hash, 31);
    }

    @Override
    public final String toString() {
        // The text names the type Outcome, not VaultOutcome.
        return "Outcome(reencrypted=" + this.reencrypted + ", cleared=" + this.cleared + ", cancelled=" + this.cancelled + ")";
    }
}
