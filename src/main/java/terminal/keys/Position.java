/*
 * Immutable value giving a one-based ordinal within a list, that list's size and a flag, compared
 * by value; InputHistory.position sets the flag to true for local entries and false for saved
 * ones.
 */
package terminal.keys;

public final class Position {

    public final boolean isDraft;

    public final int ordinal;

    public final int total;

    public Position(int ordinal, int total, boolean isDraft) {
        this.isDraft = isDraft;
        this.ordinal = ordinal;
        this.total = total;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Position)) {
            return false;
        }
        Position position = (Position) other;
        if (this.isDraft != position.isDraft) {
            return false;
        }
        if (this.ordinal != position.ordinal) {
            return false;
        }
        return this.total == position.total;
    }

    public final int hashCode() {
        // Hashes all three fields in the order isDraft, ordinal, total, matching the fields equals
        // compares.
        return Integer.hashCode(this.total) + c.q0_2.b(this.ordinal, Boolean.hashCode(this.isDraft) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Position(isDraft=");
        sb.append(this.isDraft);
        sb.append(", ordinal=");
        sb.append(this.ordinal);
        sb.append(", total=");
        return c.q0_2.o(sb, this.total, ")");
    }
}
