/*
 * States resolve assigns: no prefix, decrypted, locked, unsupported format, or failed decryption.
 */
package app.vault.crypto;

public enum VaultState {
    Plaintext,
    Opened,
    Locked,
    Unsupported,
    AuthenticationFailed
}
