/*
 * Compared with Termux's emulator, this one holds less state: it keeps no colour palette, cursor
 * style or scroll counter, so sequences that would set them are parsed and then dropped. Termux's
 * emulator also offers its callers more, such as getTitle and a paste method that adds
 * bracketed-paste markers; here the title is stored only to compare with the next one and is
 * passed on solely through titleChanged. The other differences lie in single sequences and in how
 * characters are placed and rows resized.
 */
package com.termux.terminal;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for Termux's terminal-emulator TerminalEmulator (the library is not served), written
 * from its caller ai.mainfunc.terminal.term.adapter.TerminalAdapter: it decodes the UTF-8 the
 * remote program sends, runs the control characters and the ESC / CSI / OSC sequences an xterm-like
 * terminal answers to, and keeps the screen in a {@link TerminalBuffer}:
 * text with auto-wrap and wide characters; colours (16, 256 and 24-bit) and styles (SGR);
 * cursor moves, save and restore; erase, insert and delete of characters and lines; scroll
 * regions and scrolling into the transcript; the alternate screen; tab stops; the window title
 * (OSC 0 / 2); mouse tracking (1000 / 1002 / 1003, SGR encoding 1006); cursor-key application mode;
 * and replies to status and size reports, which go to the {@link TerminalOutput}.
 */
public final class TerminalEmulator {
    private static final String LOG_TAG = "TerminalEmulator";

    private static final int STATE_GROUND = 0;
    private static final int STATE_ESC = 1;
    private static final int STATE_CSI = 2;
    private static final int STATE_OSC = 3;
    private static final int STATE_OSC_ESC = 4;
    /** ESC followed by an intermediate byte (charset designation, DECALN): one more byte ends it. */
    private static final int STATE_ESC_INTERMEDIATE = 5;
    /** DCS, SOS, PM and APC strings: skipped up to the string terminator. */
    private static final int STATE_IGNORED_STRING = 6;
    private static final int STATE_IGNORED_STRING_ESC = 7;

    private static final int MAX_PARAMS = 32;
    private static final int MAX_OSC_LENGTH = 8192;

    private static final int MOUSE_OFF = 0;

    /** Columns and rows of the screen. */
    public int mColumns;
    public int mRows;

    private final TerminalOutput mSession;
    private final TerminalSessionClient mClient;
    private final int mTranscriptRows;
    private int mCellWidthPixels;
    private int mCellHeightPixels;

    private final TerminalBuffer mMainBuffer;
    private final TerminalBuffer mAltBuffer;
    private TerminalBuffer mScreen;

    private int mCursorRow;
    private int mCursorCol;
    /** The cursor sits on the last column after printing there; the next character wraps first. */
    private boolean mAboutToWrap;
    private int mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
    private int mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
    private int mEffect;
    private int mTopMargin;
    private int mBottomMargin;
    private boolean[] mTabStops;

    private boolean mAutoWrap = true;
    private boolean mOriginMode;
    private boolean mInsertMode;
    private boolean mCursorKeysApplication;
    private boolean mCursorVisible = true;
    private int mMouseTracking = MOUSE_OFF;
    private boolean mSgrMouse;
    /** G0 is the DEC special graphics set (line drawing). */
    private boolean mLineDrawing;

    private final SavedCursor mSavedMain = new SavedCursor();
    private final SavedCursor mSavedAlt = new SavedCursor();

    private String mTitle;
    private int mLastPrinted = -1;

    private int mState = STATE_GROUND;
    private final int[] mParams = new int[MAX_PARAMS];
    private int mParamCount;
    private boolean mParamStarted;
    private char mCsiPrefix;
    private char mCsiIntermediate;
    private final StringBuilder mOsc = new StringBuilder();

    private int mUtf8Remaining;
    private int mUtf8CodePoint;
    private int mUtf8Min;

    private static final class SavedCursor {
        int row;
        int col;
        int foreColor = TextStyle.COLOR_INDEX_FOREGROUND;
        int backColor = TextStyle.COLOR_INDEX_BACKGROUND;
        int effect;
        boolean lineDrawing;
        boolean originMode;
        boolean autoWrap = true;
    }

    public TerminalEmulator(TerminalOutput session, int columns, int rows, int cellWidthPixels,
                            int cellHeightPixels, int transcriptRows, TerminalSessionClient client) {
        mSession = session;
        mClient = client;
        mColumns = columns;
        mRows = rows;
        mCellWidthPixels = cellWidthPixels;
        mCellHeightPixels = cellHeightPixels;
        // A negative count becomes 0 and any other count is kept as given, so 0 means no
        // scroll-back at all; Termux's emulator instead swaps a count outside its allowed range
        // for its default.
        mTranscriptRows = Math.max(0, transcriptRows);
        mMainBuffer = new TerminalBuffer(columns, mTranscriptRows + rows, rows);
        mAltBuffer = new TerminalBuffer(columns, rows, rows);
        mScreen = mMainBuffer;
        mBottomMargin = rows;
        resetTabStops();
    }

    public TerminalBuffer getScreen() {
        return mScreen;
    }

    public int getCursorRow() {
        return mCursorRow;
    }

    public int getCursorCol() {
        return mCursorCol;
    }

    public boolean isAlternateBufferActive() {
        return mScreen == mAltBuffer;
    }

    public boolean isCursorEnabled() {
        return mCursorVisible;
    }

    public boolean isCursorKeysApplicationMode() {
        return mCursorKeysApplication;
    }

    public boolean isMouseTrackingActive() {
        return mMouseTracking != MOUSE_OFF;
    }

    /**
     * Report a mouse button press or release (button 0..2, or 64 / 65 for the wheel) at a cell,
     * column and row counted from 1, when the remote program tracks the mouse.
     */
    public void sendMouseEvent(int button, int column, int row, boolean pressed) {
        if (!isMouseTrackingActive()) return;
        column = Math.max(1, Math.min(column, mColumns));
        row = Math.max(1, Math.min(row, mRows));
        boolean wheel = button >= 64;
        if (wheel && !pressed) return;
        if (mSgrMouse) {
            write("\033[<" + button + ";" + column + ";" + row + (pressed ? 'M' : 'm'));
        } else {
            // The legacy encoding adds 32 to every value and has no room past 223.
            if (column > 223 || row > 223) return;
            int code = pressed || wheel ? button : 3;
            byte[] bytes = {27, '[', 'M', (byte) (32 + code), (byte) (32 + column), (byte) (32 + row)};
            mSession.write(bytes, 0, bytes.length);
        }
    }

    /** Resize the screen; the cell size in pixels is what pixel-size reports answer with. */
    public void resize(int columns, int rows, int cellWidthPixels, int cellHeightPixels) {
        mCellWidthPixels = cellWidthPixels;
        mCellHeightPixels = cellHeightPixels;
        if (columns == mColumns && rows == mRows) return;
        // At a new width, rows are cut or padded at the right and never rewrapped; Termux's buffer
        // reflows wrapped lines when the column count changes.
        int shift = mMainBuffer.resize(columns, rows, mTranscriptRows + rows,
                mScreen == mMainBuffer ? mCursorRow : mSavedMain.row);
        int altShift = mAltBuffer.resize(columns, rows, rows, mScreen == mAltBuffer ? mCursorRow : 0);
        mCursorRow -= mScreen == mMainBuffer ? shift : altShift;
        if (mScreen == mAltBuffer) mSavedMain.row -= shift;
        mColumns = columns;
        mRows = rows;
        mTopMargin = 0;
        mBottomMargin = rows;
        mCursorRow = clamp(mCursorRow, 0, rows - 1);
        mCursorCol = clamp(mCursorCol, 0, columns - 1);
        for (SavedCursor saved : new SavedCursor[]{mSavedMain, mSavedAlt}) {
            saved.row = clamp(saved.row, 0, rows - 1);
            saved.col = clamp(saved.col, 0, columns - 1);
        }
        mAboutToWrap = false;
        resetTabStops();
    }

    /** Process the first length bytes the remote program sent. */
    public void append(byte[] buffer, int length) {
        for (int i = 0; i < length; i++) {
            processByte(buffer[i] & 0xFF);
        }
    }

    private void processByte(int b) {
        if (mUtf8Remaining > 0) {
            if ((b & 0xC0) == 0x80) {
                mUtf8CodePoint = (mUtf8CodePoint << 6) | (b & 0x3F);
                if (--mUtf8Remaining == 0) {
                    int cp = mUtf8CodePoint;
                    boolean bad = cp < mUtf8Min || cp > 0x10FFFF || (cp >= 0xD800 && cp <= 0xDFFF);
                    processCodePoint(bad ? 0xFFFD : cp);
                }
                return;
            }
            // A sequence cut short shows a replacement character, then the byte counts on its own.
            mUtf8Remaining = 0;
            processCodePoint(0xFFFD);
        }
        if (b < 0x80) {
            processCodePoint(b);
        } else if ((b & 0xE0) == 0xC0) {
            startUtf8(b & 0x1F, 1, 0x80);
        } else if ((b & 0xF0) == 0xE0) {
            startUtf8(b & 0x0F, 2, 0x800);
        } else if ((b & 0xF8) == 0xF0) {
            startUtf8(b & 0x07, 3, 0x10000);
        } else {
            processCodePoint(0xFFFD);
        }
    }

    private void startUtf8(int bits, int remaining, int min) {
        mUtf8CodePoint = bits;
        mUtf8Remaining = remaining;
        mUtf8Min = min;
    }

    private void processCodePoint(int cp) {
        // CAN and SUB abort a sequence; ESC starts a new one, except where it may end a string.
        if (cp == 0x18 || cp == 0x1A) {
            mState = STATE_GROUND;
            return;
        }
        switch (mState) {
            case STATE_GROUND:
                if (cp < 0x20 || cp == 0x7F) {
                    executeControl(cp);
                } else {
                    print(cp);
                }
                return;
            case STATE_ESC:
                escape(cp);
                return;
            case STATE_ESC_INTERMEDIATE:
                // Only ESC ( changes the line-drawing flag, and ESC ) as well as SO and SI do
                // nothing, whereas Termux's emulator designates G1 too and shifts between G0 and
                // G1 on SO and SI. ESC # 8 (DECALN) is consumed here without drawing, while
                // Termux's fills the screen with E.
                if (mCsiIntermediate == '(') mLineDrawing = cp == '0';
                mState = STATE_GROUND;
                return;
            case STATE_CSI:
                csiByte(cp);
                return;
            case STATE_OSC:
                if (cp == 7) {
                    osc();
                    mState = STATE_GROUND;
                } else if (cp == 27) {
                    mState = STATE_OSC_ESC;
                } else if (mOsc.length() < MAX_OSC_LENGTH) {
                    mOsc.appendCodePoint(cp);
                }
                return;
            case STATE_OSC_ESC:
                if (cp == '\\') {
                    osc();
                    mState = STATE_GROUND;
                } else {
                    osc();
                    mState = STATE_ESC;
                    escape(cp);
                }
                return;
            case STATE_IGNORED_STRING:
                if (cp == 7) mState = STATE_GROUND;
                else if (cp == 27) mState = STATE_IGNORED_STRING_ESC;
                return;
            case STATE_IGNORED_STRING_ESC:
                mState = cp == '\\' ? STATE_GROUND : STATE_IGNORED_STRING;
                return;
            default:
                mState = STATE_GROUND;
        }
    }

    private void executeControl(int cp) {
        switch (cp) {
            case 7:
                mSession.onBell();
                break;
            case 8:
                if (mCursorCol > 0) setCursorCol(mCursorCol - 1);
                else mAboutToWrap = false;
                break;
            case 9:
                setCursorCol(nextTabStop(1));
                break;
            case 10:
            case 11:
            case 12:
                lineFeed();
                break;
            case 13:
                setCursorCol(0);
                break;
            case 27:
                mState = STATE_ESC;
                break;
            default:
                // NUL, SO, SI, DEL and the rest have no effect on the screen.
                break;
        }
    }

    private void escape(int cp) {
        mState = STATE_GROUND;
        switch (cp) {
            case '[':
                mState = STATE_CSI;
                mParamCount = 0;
                mParamStarted = false;
                mCsiPrefix = 0;
                mCsiIntermediate = 0;
                Arrays.fill(mParams, 0);
                break;
            case ']':
                mState = STATE_OSC;
                mOsc.setLength(0);
                break;
            case 'P':
            case 'X':
            case '^':
            case '_':
                mState = STATE_IGNORED_STRING;
                break;
            case '(':
            case ')':
            case '*':
            case '+':
            case '#':
            case '%':
                mCsiIntermediate = (char) cp;
                mState = STATE_ESC_INTERMEDIATE;
                break;
            case '7':
                saveCursor();
                break;
            case '8':
                restoreCursor();
                break;
            case 'D':
                lineFeed();
                break;
            case 'E':
                setCursorCol(0);
                lineFeed();
                break;
            case 'H':
                mTabStops[mCursorCol] = true;
                break;
            case 'M':
                reverseIndex();
                break;
            case 'c':
                reset();
                break;
            case 27:
                mState = STATE_ESC;
                break;
            // Termux's emulator sets and clears keypad application mode on ESC = and ESC >, which
            // changes what the keypad keys send; here both are dropped.
            default:
                // ESC = / ESC > (keypad modes), ESC \ (a lone string terminator) and the rest are
                // ignored.
                break;
        }
    }

    private void csiByte(int cp) {
        if (cp >= '0' && cp <= '9') {
            if (mParamCount == 0) mParamCount = 1;
            int i = mParamCount - 1;
            if (i < MAX_PARAMS) mParams[i] = Math.min(mParams[i] * 10 + (cp - '0'), 65535);
            mParamStarted = true;
        } else if (cp == ';' || cp == ':') {
            if (mParamCount == 0) mParamCount = 1;
            if (mParamCount < MAX_PARAMS) mParamCount++;
        } else if (cp >= '<' && cp <= '?') {
            mCsiPrefix = (char) cp;
        } else if (cp >= 0x20 && cp <= 0x2F) {
            mCsiIntermediate = (char) cp;
        } else if (cp >= 0x40 && cp <= 0x7E) {
            mState = STATE_GROUND;
            csi((char) cp);
        } else if (cp < 0x20) {
            // Control characters inside a sequence run at once.
            executeControl(cp);
            if (cp == 27) mState = STATE_ESC;
        } else {
            mState = STATE_GROUND;
        }
    }

    /** Parameter i, or def when missing or 0. */
    private int arg(int i, int def) {
        int value = i < mParamCount ? mParams[i] : 0;
        return value == 0 ? def : value;
    }

    private void csi(char command) {
        if (mCsiPrefix == '?') {
            if (command == 'h' || command == 'l') {
                for (int i = 0; i < Math.max(1, mParamCount); i++) setDecMode(mParams[i], command == 'h');
            }
            return;
        }
        if (mCsiPrefix == '>') {
            if (command == 'c') write("\033[>1;10;0c");
            return;
        }
        if (mCsiPrefix != 0 || mCsiIntermediate != 0) {
            // DECSCUSR (CSI n SP q), DECSTR and the like change nothing on screen here.
            if (mCsiIntermediate == '!' && command == 'p') softReset();
            return;
        }
        TerminalRow row;
        switch (command) {
            case '@':
                mAboutToWrap = false;
                mScreen.row(mCursorRow).insertCells(mCursorCol, arg(0, 1), eraseStyle());
                break;
            case 'A':
                setCursorRow(Math.max(mCursorRow >= mTopMargin ? mTopMargin : 0, mCursorRow - arg(0, 1)));
                break;
            case 'B':
            case 'e':
                setCursorRow(Math.min(mCursorRow < mBottomMargin ? mBottomMargin - 1 : mRows - 1, mCursorRow + arg(0, 1)));
                break;
            case 'C':
            case 'a':
                setCursorCol(Math.min(mColumns - 1, mCursorCol + arg(0, 1)));
                break;
            case 'D':
                setCursorCol(Math.max(0, mCursorCol - arg(0, 1)));
                break;
            case 'E':
                setCursorCol(0);
                setCursorRow(Math.min(mBottomMargin - 1, mCursorRow + arg(0, 1)));
                break;
            case 'F':
                setCursorCol(0);
                setCursorRow(Math.max(mTopMargin, mCursorRow - arg(0, 1)));
                break;
            case 'G':
            case '`':
                setCursorCol(clamp(arg(0, 1) - 1, 0, mColumns - 1));
                break;
            case 'H':
            case 'f':
                moveTo(arg(0, 1) - 1, arg(1, 1) - 1);
                break;
            case 'I':
                setCursorCol(nextTabStop(arg(0, 1)));
                break;
            case 'J':
                eraseInDisplay(mParamCount > 0 ? mParams[0] : 0);
                break;
            case 'K':
                eraseInLine(mParamCount > 0 ? mParams[0] : 0);
                break;
            case 'L':
                if (mCursorRow >= mTopMargin && mCursorRow < mBottomMargin) {
                    for (int n = Math.min(arg(0, 1), mBottomMargin - mCursorRow); n > 0; n--) {
                        mScreen.scrollDown(mCursorRow, mBottomMargin, eraseStyle());
                    }
                    setCursorCol(0);
                }
                break;
            case 'M':
                if (mCursorRow >= mTopMargin && mCursorRow < mBottomMargin) {
                    for (int n = Math.min(arg(0, 1), mBottomMargin - mCursorRow); n > 0; n--) {
                        mScreen.scrollUp(mCursorRow, mBottomMargin, eraseStyle(), false);
                    }
                    setCursorCol(0);
                }
                break;
            case 'P':
                mAboutToWrap = false;
                mScreen.row(mCursorRow).deleteCells(mCursorCol, arg(0, 1), eraseStyle());
                break;
            case 'S':
                for (int n = Math.min(arg(0, 1), mBottomMargin - mTopMargin); n > 0; n--) {
                    mScreen.scrollUp(mTopMargin, mBottomMargin, eraseStyle(), true);
                }
                break;
            case 'T':
                for (int n = Math.min(arg(0, 1), mBottomMargin - mTopMargin); n > 0; n--) {
                    mScreen.scrollDown(mTopMargin, mBottomMargin, eraseStyle());
                }
                break;
            case 'X':
                mAboutToWrap = false;
                row = mScreen.row(mCursorRow);
                row.clear(mCursorCol, mCursorCol + arg(0, 1), eraseStyle());
                break;
            case 'Z':
                int col = mCursorCol;
                for (int n = arg(0, 1); n > 0 && col > 0; n--) {
                    do col--; while (col > 0 && !mTabStops[col]);
                }
                setCursorCol(col);
                break;
            case 'b':
                if (mLastPrinted >= 0) {
                    for (int n = arg(0, 1); n > 0; n--) print(mLastPrinted);
                }
                break;
            case 'c':
                if (arg(0, 0) == 0) write("\033[?62;22c");
                break;
            case 'd':
                moveTo(arg(0, 1) - 1 - (mOriginMode ? mTopMargin : 0), mCursorCol);
                break;
            case 'g':
                int mode = mParamCount > 0 ? mParams[0] : 0;
                if (mode == 0) mTabStops[mCursorCol] = false;
                else if (mode == 3) Arrays.fill(mTabStops, false);
                break;
            case 'h':
            case 'l':
                for (int i = 0; i < Math.max(1, mParamCount); i++) {
                    if (mParams[i] == 4) mInsertMode = command == 'h';
                }
                break;
            case 'm':
                selectGraphicRendition();
                break;
            case 'n':
                int report = mParamCount > 0 ? mParams[0] : 0;
                if (report == 5) {
                    write("\033[0n");
                } else if (report == 6) {
                    int reportRow = mCursorRow + 1 - (mOriginMode ? mTopMargin : 0);
                    write("\033[" + reportRow + ";" + (mCursorCol + 1) + "R");
                }
                break;
            case 'r':
                int top = arg(0, 1) - 1;
                int bottom = Math.min(arg(1, mRows), mRows);
                if (top < bottom - 1 && top >= 0) {
                    mTopMargin = top;
                    mBottomMargin = bottom;
                    moveTo(0, 0);
                }
                break;
            case 's':
                saveCursor();
                break;
            case 'u':
                restoreCursor();
                break;
            case 't':
                windowOperation(mParamCount > 0 ? mParams[0] : 0);
                break;
            default:
                mClient.logDebug(LOG_TAG, "Unhandled CSI " + command);
                break;
        }
    }

    private void windowOperation(int op) {
        switch (op) {
            case 14:
                write("\033[4;" + (mRows * mCellHeightPixels) + ";" + (mColumns * mCellWidthPixels) + "t");
                break;
            case 16:
                write("\033[6;" + mCellHeightPixels + ";" + mCellWidthPixels + "t");
                break;
            case 18:
                write("\033[8;" + mRows + ";" + mColumns + "t");
                break;
            case 19:
                write("\033[9;" + mRows + ";" + mColumns + "t");
                break;
            default:
                break;
        }
    }

    private void setDecMode(int mode, boolean on) {
        switch (mode) {
            case 1:
                mCursorKeysApplication = on;
                break;
            case 6:
                mOriginMode = on;
                moveTo(0, 0);
                break;
            case 7:
                mAutoWrap = on;
                if (!on) mAboutToWrap = false;
                break;
            case 25:
                if (mCursorVisible != on) {
                    mCursorVisible = on;
                    mClient.onTerminalCursorStateChange(on);
                }
                break;
            case 47:
            case 1047:
                switchBuffer(on, false, mode == 1047);
                break;
            case 1048:
                if (on) saveCursor();
                else restoreCursor();
                break;
            case 1049:
                switchBuffer(on, true, true);
                break;
            case 1000:
            case 1002:
            case 1003:
                mMouseTracking = on ? mode : MOUSE_OFF;
                break;
            case 1006:
                mSgrMouse = on;
                break;
            // Modes 5 (reverse video), 69 (left and right margins) and 2004 (bracketed paste) end
            // up here and are ignored, while Termux's emulator keeps all three; with 69 set, CSI s
            // sets margins there but still saves the cursor here.
            default:
                break;
        }
    }

    private void switchBuffer(boolean alternate, boolean withCursor, boolean clearAlternate) {
        if (alternate == isAlternateBufferActive()) return;
        if (alternate) {
            if (withCursor) saveCursor();
            mScreen = mAltBuffer;
            if (withCursor || clearAlternate) {
                for (int r = 0; r < mRows; r++) mAltBuffer.row(r).clear(0, mColumns, eraseStyle());
            }
        } else {
            if (clearAlternate) {
                for (int r = 0; r < mRows; r++) mAltBuffer.row(r).clear(0, mColumns, TextStyle.NORMAL);
            }
            mScreen = mMainBuffer;
            if (withCursor) restoreCursor();
        }
        mAboutToWrap = false;
    }

    private void selectGraphicRendition() {
        int count = Math.max(1, mParamCount);
        for (int i = 0; i < count; i++) {
            int p = mParams[i];
            if (p == 0) {
                mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
                mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
                mEffect = 0;
            } else if (p == 1) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_BOLD;
            } else if (p == 2) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_DIM;
            } else if (p == 3) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_ITALIC;
            } else if (p == 4 || p == 21) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_UNDERLINE;
            } else if (p == 5 || p == 6) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_BLINK;
            } else if (p == 7) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_INVERSE;
            } else if (p == 8) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_INVISIBLE;
            } else if (p == 9) {
                mEffect |= TextStyle.CHARACTER_ATTRIBUTE_STRIKETHROUGH;
            } else if (p == 22) {
                mEffect &= ~(TextStyle.CHARACTER_ATTRIBUTE_BOLD | TextStyle.CHARACTER_ATTRIBUTE_DIM);
            } else if (p == 23) {
                mEffect &= ~TextStyle.CHARACTER_ATTRIBUTE_ITALIC;
            } else if (p == 24) {
                mEffect &= ~TextStyle.CHARACTER_ATTRIBUTE_UNDERLINE;
            } else if (p == 25) {
                mEffect &= ~TextStyle.CHARACTER_ATTRIBUTE_BLINK;
            } else if (p == 27) {
                mEffect &= ~TextStyle.CHARACTER_ATTRIBUTE_INVERSE;
            } else if (p == 28) {
                mEffect &= ~TextStyle.CHARACTER_ATTRIBUTE_INVISIBLE;
            } else if (p == 29) {
                mEffect &= ~TextStyle.CHARACTER_ATTRIBUTE_STRIKETHROUGH;
            } else if (p >= 30 && p <= 37) {
                mForeColor = p - 30;
            } else if (p == 39) {
                mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
            } else if (p >= 40 && p <= 47) {
                mBackColor = p - 40;
            } else if (p == 49) {
                mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
            } else if (p >= 90 && p <= 97) {
                mForeColor = p - 90 + 8;
            } else if (p >= 100 && p <= 107) {
                mBackColor = p - 100 + 8;
            } else if (p == 38 || p == 48) {
                // 38;5;n picks from the 256-colour palette, 38;2;r;g;b gives a 24-bit colour.
                int color = -1;
                int kind = i + 1 < count ? mParams[i + 1] : 0;
                if (kind == 5 && i + 2 < count) {
                    color = mParams[i + 2] & 0xFF;
                    i += 2;
                } else if (kind == 2 && i + 4 < count) {
                    color = 0xFF000000 | (clamp(mParams[i + 2], 0, 255) << 16)
                            | (clamp(mParams[i + 3], 0, 255) << 8) | clamp(mParams[i + 4], 0, 255);
                    i += 4;
                } else {
                    i = count;
                }
                if (color != -1) {
                    if (p == 38) mForeColor = color;
                    else mBackColor = color;
                }
            }
        }
    }

    private void osc() {
        String text = mOsc.toString();
        int semicolon = text.indexOf(';');
        if (semicolon < 0) return;
        String code = text.substring(0, semicolon);
        if (code.equals("0") || code.equals("2")) {
            String newTitle = text.substring(semicolon + 1);
            String oldTitle = mTitle;
            if (!newTitle.equals(oldTitle)) {
                mTitle = newTitle;
                mSession.titleChanged(oldTitle, newTitle);
            }
        }
    }

    private void print(int cp) {
        if (mLineDrawing && cp >= 0x60 && cp <= 0x7E) {
            cp = DEC_GRAPHICS.charAt(cp - 0x60);
        }
        int width = charWidth(cp);
        // A zero-width code point such as a combining accent is dropped here; Termux's emulator
        // instead joins it to the character in the cell before the cursor, so the accent shows
        // there.
        if (width == 0) return;
        // A screen one column wide shows a wide character in its single cell.
        if (width > mColumns) width = mColumns;
        mLastPrinted = cp;
        if (mAboutToWrap) {
            setCursorCol(0);
            lineFeed();
        }
        if (width == 2 && mCursorCol == mColumns - 1) {
            if (mAutoWrap) {
                mScreen.row(mCursorRow).clear(mCursorCol, mColumns, eraseStyle());
                setCursorCol(0);
                lineFeed();
            } else {
                mCursorCol--;
            }
        }
        TerminalRow row = mScreen.row(mCursorRow);
        if (mInsertMode) row.insertCells(mCursorCol, width, eraseStyle());
        row.setChar(mCursorCol, cp, width, TextStyle.encode(mForeColor, mBackColor, mEffect));
        if (mCursorCol + width >= mColumns) {
            mCursorCol = mColumns - 1;
            mAboutToWrap = mAutoWrap;
        } else {
            mCursorCol += width;
        }
    }

    private void lineFeed() {
        mAboutToWrap = false;
        if (mCursorRow == mBottomMargin - 1) {
            mScreen.scrollUp(mTopMargin, mBottomMargin, eraseStyle(), true);
        } else if (mCursorRow < mRows - 1) {
            mCursorRow++;
        }
    }

    private void reverseIndex() {
        mAboutToWrap = false;
        if (mCursorRow == mTopMargin) {
            mScreen.scrollDown(mTopMargin, mBottomMargin, eraseStyle());
        } else if (mCursorRow > 0) {
            mCursorRow--;
        }
    }

    private void eraseInDisplay(int mode) {
        mAboutToWrap = false;
        long style = eraseStyle();
        switch (mode) {
            case 0:
                mScreen.row(mCursorRow).clear(mCursorCol, mColumns, style);
                for (int r = mCursorRow + 1; r < mRows; r++) mScreen.row(r).clear(0, mColumns, style);
                break;
            case 1:
                for (int r = 0; r < mCursorRow; r++) mScreen.row(r).clear(0, mColumns, style);
                mScreen.row(mCursorRow).clear(0, mCursorCol + 1, style);
                break;
            case 2:
                for (int r = 0; r < mRows; r++) mScreen.row(r).clear(0, mColumns, style);
                break;
            case 3:
                mScreen.clearTranscript();
                break;
            default:
                break;
        }
    }

    private void eraseInLine(int mode) {
        mAboutToWrap = false;
        TerminalRow row = mScreen.row(mCursorRow);
        switch (mode) {
            case 0:
                row.clear(mCursorCol, mColumns, eraseStyle());
                break;
            case 1:
                row.clear(0, mCursorCol + 1, eraseStyle());
                break;
            case 2:
                row.clear(0, mColumns, eraseStyle());
                break;
            default:
                break;
        }
    }

    /** Erased cells keep the current colours but no effect. */
    private long eraseStyle() {
        return TextStyle.encode(mForeColor, mBackColor, 0);
    }

    /** Row and column from 0; in origin mode the row counts from the top margin. */
    private void moveTo(int row, int col) {
        int top = mOriginMode ? mTopMargin : 0;
        int bottom = mOriginMode ? mBottomMargin : mRows;
        setCursorRow(clamp(row + top, top, bottom - 1));
        setCursorCol(clamp(col, 0, mColumns - 1));
    }

    private void setCursorRow(int row) {
        mCursorRow = clamp(row, 0, mRows - 1);
        mAboutToWrap = false;
    }

    private void setCursorCol(int col) {
        mCursorCol = clamp(col, 0, mColumns - 1);
        mAboutToWrap = false;
    }

    private int nextTabStop(int count) {
        int col = mCursorCol;
        while (count-- > 0 && col < mColumns - 1) {
            do col++; while (col < mColumns - 1 && !mTabStops[col]);
        }
        return col;
    }

    private void resetTabStops() {
        mTabStops = new boolean[mColumns];
        for (int c = 8; c < mColumns; c += 8) mTabStops[c] = true;
    }

    private void saveCursor() {
        SavedCursor saved = isAlternateBufferActive() ? mSavedAlt : mSavedMain;
        saved.row = mCursorRow;
        saved.col = mCursorCol;
        saved.foreColor = mForeColor;
        saved.backColor = mBackColor;
        saved.effect = mEffect;
        saved.lineDrawing = mLineDrawing;
        saved.originMode = mOriginMode;
        saved.autoWrap = mAutoWrap;
    }

    private void restoreCursor() {
        SavedCursor saved = isAlternateBufferActive() ? mSavedAlt : mSavedMain;
        mCursorRow = clamp(saved.row, 0, mRows - 1);
        mCursorCol = clamp(saved.col, 0, mColumns - 1);
        mForeColor = saved.foreColor;
        mBackColor = saved.backColor;
        mEffect = saved.effect;
        mLineDrawing = saved.lineDrawing;
        mOriginMode = saved.originMode;
        mAutoWrap = saved.autoWrap;
        mAboutToWrap = false;
    }

    private void softReset() {
        mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
        mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
        mEffect = 0;
        mTopMargin = 0;
        mBottomMargin = mRows;
        mOriginMode = false;
        mAutoWrap = true;
        mInsertMode = false;
        mCursorKeysApplication = false;
        mLineDrawing = false;
        mAboutToWrap = false;
    }

    /** RIS: back to the main screen, cleared, with every mode at its default. */
    private void reset() {
        softReset();
        switchBuffer(false, false, true);
        mMouseTracking = MOUSE_OFF;
        mSgrMouse = false;
        mCursorVisible = true;
        mCursorRow = 0;
        mCursorCol = 0;
        eraseInDisplay(2);
        mScreen.clearTranscript();
        resetTabStops();
    }

    private void write(String reply) {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        mSession.write(bytes, 0, bytes.length);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Characters 0x60..0x7E of the DEC special graphics set. */
    private static final String DEC_GRAPHICS =
            "\u25c6\u2592\u2409\u240c\u240d\u240a\u00b0\u00b1\u2424\u240b\u2518\u2510\u250c\u2514\u253c\u23ba"
                    + "\u23bb\u2500\u23bc\u23bd\u251c\u2524\u2534\u252c\u2502\u2264\u2265\u03c0\u2260\u00a3\u00b7";

    /** Columns a code point takes: 0 for combining and format characters, 2 for East Asian wide ones. */
    static int charWidth(int cp) {
        if (cp == 0) return 0;
        int type = Character.getType(cp);
        if (type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK || type == Character.FORMAT
                || cp == 0x200B) {
            return 0;
        }
        for (int i = 0; i < WIDE.length; i += 2) {
            if (cp < WIDE[i]) return 1;
            if (cp <= WIDE[i + 1]) return 2;
        }
        return 1;
    }

    /** Ranges (first, last) of wide code points, in order. */
    private static final int[] WIDE = {
            0x1100, 0x115F, 0x231A, 0x231B, 0x2329, 0x232A, 0x23E9, 0x23EC, 0x23F0, 0x23F0, 0x23F3, 0x23F3,
            0x25FD, 0x25FE, 0x2614, 0x2615, 0x2648, 0x2653, 0x267F, 0x267F, 0x2693, 0x2693, 0x26A1, 0x26A1,
            0x26AA, 0x26AB, 0x26BD, 0x26BE, 0x26C4, 0x26C5, 0x26CE, 0x26CE, 0x26D4, 0x26D4, 0x26EA, 0x26EA,
            0x26F2, 0x26F3, 0x26F5, 0x26F5, 0x26FA, 0x26FA, 0x26FD, 0x26FD, 0x2705, 0x2705, 0x270A, 0x270B,
            0x2728, 0x2728, 0x274C, 0x274C, 0x274E, 0x274E, 0x2753, 0x2755, 0x2757, 0x2757, 0x2795, 0x2797,
            0x27B0, 0x27B0, 0x27BF, 0x27BF, 0x2B1B, 0x2B1C, 0x2B50, 0x2B50, 0x2B55, 0x2B55,
            0x2E80, 0x303E, 0x3041, 0x33FF, 0x3400, 0x4DBF, 0x4E00, 0x9FFF, 0xA000, 0xA4CF, 0xA960, 0xA97F,
            0xAC00, 0xD7A3, 0xF900, 0xFAFF, 0xFE10, 0xFE19, 0xFE30, 0xFE6F, 0xFF00, 0xFF60, 0xFFE0, 0xFFE6,
            0x16FE0, 0x18CFF, 0x1B000, 0x1B2FF, 0x1F004, 0x1F004, 0x1F0CF, 0x1F0CF, 0x1F18E, 0x1F18E,
            0x1F191, 0x1F19A, 0x1F200, 0x1F251, 0x1F300, 0x1F320, 0x1F32D, 0x1F335, 0x1F337, 0x1F37C,
            0x1F37E, 0x1F393, 0x1F3A0, 0x1F3CA, 0x1F3CF, 0x1F3D3, 0x1F3E0, 0x1F3F0, 0x1F3F4, 0x1F3F4,
            0x1F3F8, 0x1F43E, 0x1F440, 0x1F440, 0x1F442, 0x1F4FC, 0x1F4FF, 0x1F53D, 0x1F54B, 0x1F54E,
            0x1F550, 0x1F567, 0x1F57A, 0x1F57A, 0x1F595, 0x1F596, 0x1F5A4, 0x1F5A4, 0x1F5FB, 0x1F64F,
            0x1F680, 0x1F6C5, 0x1F6CC, 0x1F6CC, 0x1F6D0, 0x1F6D2, 0x1F6D5, 0x1F6D7, 0x1F6EB, 0x1F6EC,
            0x1F6F4, 0x1F6FC, 0x1F7E0, 0x1F7EB, 0x1F90C, 0x1F93A, 0x1F93C, 0x1F945, 0x1F947, 0x1F9FF,
            0x1FA70, 0x1FAFF, 0x20000, 0x2FFFD, 0x30000, 0x3FFFD,
    };
}
