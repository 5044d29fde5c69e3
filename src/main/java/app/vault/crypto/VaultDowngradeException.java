/*
 * Unchecked error that enforceMetaVersion throws when a vault meta's format version is below the
 * store's floor.
 */
package app.vault.crypto;

public final class VaultDowngradeException extends IllegalStateException {
    public VaultDowngradeException() {
        super("The server offered an older vault format; refusing to downgrade");
    }
}
