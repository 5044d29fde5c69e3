/*
 * Singleton for the vault-locked state. Equality is by type only, so every VaultLockedState equals
 * INSTANCE and prints as "VaultLocked".
 */
package app.mesh;

public final class VaultLockedState implements AppThemeMode {
    public static final VaultLockedState INSTANCE = new VaultLockedState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VaultLockedState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2081129640;
    }

    @Override
    public String toString() {
        return "VaultLocked";
    }
}
