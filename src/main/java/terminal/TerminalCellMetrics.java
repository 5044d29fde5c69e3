/*
 * Immutable value holding one terminal cell's measured width and height plus a bottom inset in
 * pixels. The renderer remembers one instance per set of measurements and keys a launched effect
 * on it, so this class's equality decides when that effect restarts.
 */
package terminal;

public final class TerminalCellMetrics {
    public final float cellWidth;
    public final float cellHeight;
    public final float bottomInsetPx;

    public TerminalCellMetrics(float cellWidth, float cellHeight, float bottomInsetPx) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.bottomInsetPx = bottomInsetPx;
    }

    public final float getCellHeight() {
        return this.cellHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TerminalCellMetrics)) {
            return false;
        }
        TerminalCellMetrics terminalCellMetrics = (TerminalCellMetrics) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // equality follows boxed Float rules.
        return Float.compare(this.cellWidth, terminalCellMetrics.cellWidth) == 0 && Float.compare(this.cellHeight, terminalCellMetrics.cellHeight) == 0 && Float.compare(this.bottomInsetPx, terminalCellMetrics.bottomInsetPx) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode uses the same bit representation that Float.compare relies on, so
        // instances that compare equal also hash alike.
        int hash = Float.hashCode(this.cellWidth) * 31;
        int combined = common.Formatting.hashCombine(this.cellHeight, hash, 31);
        return Float.hashCode(this.bottomInsetPx) + combined;
    }

    @Override
    public final String toString() {
        return "TerminalCellMetrics(cellWidth=" + this.cellWidth + ", cellHeight=" + this.cellHeight + ", bottomInsetPx=" + this.bottomInsetPx + ")";
    }
}
