/*
 * Singleton for the starting state. Equality is by type only, so every StartingState equals
 * INSTANCE and prints as "Starting".
 */
package app.mesh;

public final class StartingState implements AppThemeMode {
    public static final StartingState INSTANCE = new StartingState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartingState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -176039356;
    }

    @Override
    public String toString() {
        return "Starting";
    }
}
