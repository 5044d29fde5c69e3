/*
 * Result of VaultValues.resolve: the raw stored string, the VaultState it was found in, and the
 * decrypted plaintext when there is one.
 */
package app.vault.crypto;

public final class VaultResult {

    public static final VaultValues Companion = new VaultValues();

    public final String raw;

    public final VaultState state;

    public final String plaintext;

    public VaultResult(String raw, VaultState state, String plaintext) {
        this.raw = raw;
        this.state = state;
        this.plaintext = plaintext;
    }

    // The plaintext, unless it still looks like a vault value
    public final String usablePlaintext() {
        String str = this.plaintext;
        if (str != null) {
            Companion.getClass();
            // Leading whitespace is trimmed before the prefix check, so a plaintext such as "
            // vault:x" is withheld and null is returned.
            if (!VaultValues.isVaultText(str)) {
                return str;
            }
        }
        return null;
    }
}
