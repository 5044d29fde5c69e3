/*
 * Singleton for the disabled state. Equality is by type only, so every DisabledState equals
 * INSTANCE and prints as "Disabled".
 */
package app.mesh;

public final class DisabledState implements AppThemeMode {
    public static final DisabledState INSTANCE = new DisabledState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisabledState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1221905280;
    }

    @Override
    public String toString() {
        return "Disabled";
    }
}
