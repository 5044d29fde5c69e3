/*
 * Row and column pair with value equality and a row-major ordering: compareTo decides by row and
 * looks at the column only on a tie, so (1, 9) sorts before (2, 0). equals and hashCode both read
 * only row and col, so equal points hash alike.
 */
package app.ellerio;

import app.auth.MiscUtils;

public final class GridPoint {
    public final int row;
    public final int col;

    public GridPoint(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public final int compareTo(GridPoint other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        int rowOrder = kotlin.jvm.internal.Intrinsics.compare(this.row, other.row);
        return rowOrder == 0 ? kotlin.jvm.internal.Intrinsics.compare(this.col, other.col) : rowOrder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridPoint)) {
            return false;
        }
        GridPoint gridPoint = (GridPoint) obj;
        return this.row == gridPoint.row && this.col == gridPoint.col;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (2, 3) hashes to 3 + 2 * 31 = 65.
        return Integer.hashCode(this.col) + (Integer.hashCode(this.row) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GridPoint(row=");
        sb.append(this.row);
        sb.append(", col=");
        return MiscUtils.appendIntAndString(sb, this.col, ")");
    }
}
