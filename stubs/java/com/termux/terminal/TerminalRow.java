package com.termux.terminal;

/**
 * Stand-in for Termux's terminal-emulator TerminalRow (the library is not served): one line of
 * cells. Written from its caller BufferSnapshot, which reads {@link #mText} at the offset
 * {@link #findStartOfColumn} gives and takes a column that starts at the same offset as the one
 * before it for the right half of a wide character.
 * <p>
 * Layout: column c keeps its character in mText[2c] (a BMP char or a high surrogate) and
 * mText[2c + 1] (the low surrogate, else 0). The right half of a wide character keeps nothing of
 * its own: it starts at its left neighbour's offset.
 */
public final class TerminalRow {
    private static final byte WIDTH_CONTINUATION = 0;

    public final int mColumns;
    public char[] mText;
    /** 1 for a normal cell, 2 for the left half of a wide character, 0 for its right half. */
    final byte[] mWidths;
    final long[] mStyle;

    public TerminalRow(int columns, long style) {
        mColumns = columns;
        mText = new char[2 * columns];
        mWidths = new byte[columns];
        mStyle = new long[columns];
        clear(0, columns, style);
    }

    public int findStartOfColumn(int column) {
        if (column > 0 && column < mColumns && mWidths[column] == WIDTH_CONTINUATION) {
            return 2 * (column - 1);
        }
        return 2 * column;
    }

    public long getStyle(int column) {
        return mStyle[column];
    }

    /** Blank cells [from, to) with the given style. */
    void clear(int from, int to, long style) {
        from = Math.max(0, from);
        to = Math.min(mColumns, to);
        for (int c = from; c < to; c++) {
            mText[2 * c] = ' ';
            mText[2 * c + 1] = 0;
            mWidths[c] = 1;
            mStyle[c] = style;
        }
        repairWideChars(from - 1, to + 1);
    }

    /** Put a code point of display width 1 or 2 at column; a wide one also takes the next column. */
    void setChar(int column, int codePoint, int width, long style) {
        if (Character.isSupplementaryCodePoint(codePoint)) {
            mText[2 * column] = Character.highSurrogate(codePoint);
            mText[2 * column + 1] = Character.lowSurrogate(codePoint);
        } else {
            mText[2 * column] = (char) codePoint;
            mText[2 * column + 1] = 0;
        }
        mStyle[column] = style;
        mWidths[column] = (byte) width;
        if (width == 2 && column + 1 < mColumns) {
            mText[2 * column + 2] = ' ';
            mText[2 * column + 3] = 0;
            mWidths[column + 1] = WIDTH_CONTINUATION;
            mStyle[column + 1] = style;
        }
        repairWideChars(column - 1, column + width + 1);
    }

    /** Insert n blank cells at column, pushing the rest right; cells past the end are lost. */
    void insertCells(int column, int n, long style) {
        n = Math.min(n, mColumns - column);
        if (n <= 0) return;
        System.arraycopy(mText, 2 * column, mText, 2 * (column + n), 2 * (mColumns - column - n));
        System.arraycopy(mWidths, column, mWidths, column + n, mColumns - column - n);
        System.arraycopy(mStyle, column, mStyle, column + n, mColumns - column - n);
        clear(column, column + n, style);
        repairWideChars(0, mColumns);
    }

    /** Delete n cells at column, pulling the rest left and blanking the freed cells at the end. */
    void deleteCells(int column, int n, long style) {
        n = Math.min(n, mColumns - column);
        if (n <= 0) return;
        System.arraycopy(mText, 2 * (column + n), mText, 2 * column, 2 * (mColumns - column - n));
        System.arraycopy(mWidths, column + n, mWidths, column, mColumns - column - n);
        System.arraycopy(mStyle, column + n, mStyle, column, mColumns - column - n);
        clear(mColumns - n, mColumns, style);
        repairWideChars(0, mColumns);
    }

    /** A copy with another width: cut or padded with blank cells at the right. */
    TerminalRow resized(int columns, long style) {
        TerminalRow row = new TerminalRow(columns, style);
        int keep = Math.min(columns, mColumns);
        System.arraycopy(mText, 0, row.mText, 0, 2 * keep);
        System.arraycopy(mWidths, 0, row.mWidths, 0, keep);
        System.arraycopy(mStyle, 0, row.mStyle, 0, keep);
        row.repairWideChars(0, columns);
        return row;
    }

    /** In columns [from, to): a wide character cut in half by an edit becomes a blank cell. */
    private void repairWideChars(int from, int to) {
        for (int c = Math.max(0, from); c < Math.min(mColumns, to); c++) {
            boolean left = mWidths[c] == 2;
            boolean right = mWidths[c] == WIDTH_CONTINUATION;
            if (left && (c + 1 >= mColumns || mWidths[c + 1] != WIDTH_CONTINUATION)
                    || right && (c == 0 || mWidths[c - 1] != 2)) {
                mText[2 * c] = ' ';
                mText[2 * c + 1] = 0;
                mWidths[c] = 1;
            }
        }
    }
}
