/*
 * A value holder for one screen picture: size, character and style data, cursor row, column and
 * visibility, a revision number and a wrapped list. InputDecoder and ResizeScreen get instances
 * from TerminalAdapter.buildSnapshot. equals, hashCode and toString cover all nine fields, so two
 * snapshots that differ only in revision are not equal.
 */
package app.terminal;

import app.auth.MiscUtils;
import app.login.HashHelper;

import app.collections.u_2;

import java.util.List;

public final class TerminalSnapshot {
    public static final TerminalSnapshotCompanion Companion = new TerminalSnapshotCompanion();
    public final int cols;
    /**
     * Typed Object, although the constructor only accepts a List; equals compares it with equals.
     */
    public final Object chars;
    public final int cursorCol;
    public final boolean cursorVisible;
    public final int rows;
    public final Object styles;
    public final int cursorRow;
    public final long revision;
    public final List wrapped;

    static {
        // Builds an empty snapshot; the instance is not kept.
        u_2 list = u_2.a;
        new TerminalSnapshot(0, 0, list, list, 0, 0, false, 0L, list);
    }

    /**
     * Parameters run cols, rows, chars, styles, cursorRow, cursorCol, cursorVisible, revision,
     * wrapped. This differs from the field declaration order, so match arguments by name when
     * calling.
     */
    public TerminalSnapshot(int cols, int rows, List chars, List styles, int cursorRow, int cursorCol, boolean cursorVisible, long revision, List wrapped) {
        this.cols = cols;
        this.rows = rows;
        this.chars = chars;
        this.styles = styles;
        this.cursorRow = cursorRow;
        this.cursorCol = cursorCol;
        this.cursorVisible = cursorVisible;
        this.revision = revision;
        this.wrapped = wrapped;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TerminalSnapshot)) {
            return false;
        }
        TerminalSnapshot terminalSnapshot = (TerminalSnapshot) other;
        // chars and styles are compared with equals called on this side, and wrapped with
        // Intrinsics.areEqual. The ints, the boolean and the long are compared with ==.
        return this.cols == terminalSnapshot.cols && this.rows == terminalSnapshot.rows && this.chars.equals(terminalSnapshot.chars) && this.styles.equals(terminalSnapshot.styles) && this.cursorRow == terminalSnapshot.cursorRow && this.cursorCol == terminalSnapshot.cursorCol && this.cursorVisible == terminalSnapshot.cursorVisible && this.revision == terminalSnapshot.revision && kotlin.jvm.internal.Intrinsics.areEqual(this.wrapped, terminalSnapshot.wrapped);
    }

    @Override
    public final int hashCode() {
        // Folds in every field that equals compares, from cols first to wrapped added last,
        // passing 31 as the multiplier at each step.
        return this.wrapped.hashCode() + HashHelper.hashLong(MiscUtils.hashBoolean(MiscUtils.hashInts(this.cursorCol, MiscUtils.hashInts(this.cursorRow, (this.styles.hashCode() + ((this.chars.hashCode() + MiscUtils.hashInts(this.rows, Integer.hashCode(this.cols) * 31, 31)) * 31)) * 31, 31), 31), 31, this.cursorVisible), 31, this.revision);
    }

    @Override
    public final String toString() {
        return "TerminalSnapshot(cols=" + this.cols + ", rows=" + this.rows + ", chars=" + this.chars + ", styles=" + this.styles + ", cursorRow=" + this.cursorRow + ", cursorCol=" + this.cursorCol + ", cursorVisible=" + this.cursorVisible + ", revision=" + this.revision + ", wrapped=" + this.wrapped + ")";
    }

}
