package app.session;

/**
 * The store of session and vault state, as the vault code takes it (VaultSessionStore implements it).
 */
public interface VaultStore {
    int vaultFormatFloor();

    void raiseVaultFormatFloor(int floor);
}
