package com.termux.terminal;

/**
 * Stand-in for Termux's terminal-emulator TerminalBuffer (the library is not served): the screen
 * and its transcript (scroll-back) kept as a ring of rows. Written from its caller BufferSnapshot,
 * which reads {@link #mLines} at {@link #externalToInternalRow}.
 * <p>
 * External row 0 is the top screen line, rows - 1 the bottom one, and -1, -2, ... the transcript
 * lines above the screen, newest first.
 */
public final class TerminalBuffer {
    public TerminalRow[] mLines;
    /** Total rows in the ring: transcript rows plus screen rows. */
    int mTotalRows;
    int mScreenRows;
    int mColumns;
    /** Index in mLines of external row 0. */
    private int mScreenFirstRow;
    /** How many transcript rows hold scrolled-off lines. */
    private int mActiveTranscriptRows;

    public TerminalBuffer(int columns, int totalRows, int screenRows) {
        mColumns = columns;
        mTotalRows = totalRows;
        mScreenRows = screenRows;
        mLines = new TerminalRow[totalRows];
        for (int row = 0; row < screenRows; row++) {
            mLines[row] = new TerminalRow(columns, TextStyle.NORMAL);
        }
    }

    public int externalToInternalRow(int externalRow) {
        if (externalRow < -mActiveTranscriptRows || externalRow >= mScreenRows) {
            throw new IllegalArgumentException("extRow=" + externalRow + ", mScreenRows=" + mScreenRows
                    + ", mActiveTranscriptRows=" + mActiveTranscriptRows);
        }
        int internal = mScreenFirstRow + externalRow;
        return internal < 0 ? internal + mTotalRows : internal % mTotalRows;
    }

    public int getActiveTranscriptRows() {
        return mActiveTranscriptRows;
    }

    /** The screen row, 0 ≤ row < screen rows. */
    TerminalRow row(int row) {
        return mLines[externalToInternalRow(row)];
    }

    /**
     * Scroll screen rows [top, bottom) up by one: the top one leaves, a blank one comes in at the
     * bottom. When the region is the whole screen the top line goes to the transcript.
     */
    void scrollUp(int top, int bottom, long style, boolean toTranscript) {
        if (toTranscript && top == 0 && bottom == mScreenRows) {
            mScreenFirstRow = (mScreenFirstRow + 1) % mTotalRows;
            mActiveTranscriptRows = Math.min(mActiveTranscriptRows + 1, mTotalRows - mScreenRows);
            int last = externalToInternalRow(mScreenRows - 1);
            if (mLines[last] == null || mLines[last].mColumns != mColumns) {
                mLines[last] = new TerminalRow(mColumns, style);
            } else {
                mLines[last].clear(0, mColumns, style);
            }
            return;
        }
        TerminalRow leaving = row(top);
        for (int r = top; r < bottom - 1; r++) {
            mLines[externalToInternalRow(r)] = row(r + 1);
        }
        leaving.clear(0, mColumns, style);
        mLines[externalToInternalRow(bottom - 1)] = leaving;
    }

    /** Scroll screen rows [top, bottom) down by one: a blank row comes in at the top. */
    void scrollDown(int top, int bottom, long style) {
        TerminalRow leaving = row(bottom - 1);
        for (int r = bottom - 1; r > top; r--) {
            mLines[externalToInternalRow(r)] = row(r - 1);
        }
        leaving.clear(0, mColumns, style);
        mLines[externalToInternalRow(top)] = leaving;
    }

    void clearTranscript() {
        mActiveTranscriptRows = 0;
    }

    /**
     * Change the size. When the screen gets shorter, lines above the cursor row move into the
     * transcript so the cursor row stays on screen; rows get cut or padded at the right.
     * Returns how many rows the content moved up.
     */
    int resize(int columns, int screenRows, int totalRows, int cursorRow) {
        int shift = Math.max(0, cursorRow - (screenRows - 1));
        int keepTranscript = Math.min(mActiveTranscriptRows + shift, totalRows - screenRows);
        TerminalRow[] lines = new TerminalRow[totalRows];
        for (int ext = -keepTranscript; ext < screenRows; ext++) {
            int oldExt = ext + shift;
            TerminalRow old = oldExt >= -mActiveTranscriptRows && oldExt < mScreenRows
                    ? mLines[externalToInternalRow(oldExt)] : null;
            lines[ext + keepTranscript] = old == null
                    ? new TerminalRow(columns, TextStyle.NORMAL) : old.resized(columns, TextStyle.NORMAL);
        }
        mLines = lines;
        mColumns = columns;
        mScreenRows = screenRows;
        mTotalRows = totalRows;
        mScreenFirstRow = keepTranscript;
        mActiveTranscriptRows = keepTranscript;
        return shift;
    }
}
