/*
 * Key-input, resize and selection-drag callback in one Function2, with variant choosing the
 * behaviour and the three Object fields cast differently for each variant. Variant 0 takes typed
 * bytes and a bufferable flag and applies, then clears, the one-shot modifier toggles of a
 * ToolbarState. It re-encodes the bytes in xterm style, then either appends printable text to a
 * DraftBuilder draft or writes the bytes to the TerminalSession transport. Variant 1 takes a new
 * column and row count and starts a ReportRangeJob only when the size differs from the current
 * TerminalSnapshot. Any other variant moves one selection handle to a word boundary found by
 * LinkDetector.
 */
package app.terminal.ui;

import app.ellerio.GridPoint;
import app.ellerio.LinkDetector;
import app.ellerio.SelectionRange;
import app.terminal.TerminalSnapshot;
import app.auth.MiscUtils;
import app.terminal2.TerminalSession;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import terminal.keys.BufferMode;
import terminal.keys.ToolbarState;

public final class InputHandler implements Function2 {
    public final int variant;
    /**
     * Variant 0: ToolbarState, DraftBuilder, TerminalSession. Variant 1: CoroutineScope, snapshot
     * state, TerminalSession. Other variants: snapshot state, selection start state, selection end
     * state.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public InputHandler(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                byte[] bytes = (byte[]) obj;
                boolean bufferable = (Boolean) obj2;
                ToolbarState toolbarState = (ToolbarState) first;
                // Ctrl is read from expanded, alt from pressed and shift from hovered.
                boolean ctrl = (Boolean) toolbarState.expanded.getValue();
                v0.c0_2 altState = toolbarState.pressed;
                boolean alt = (Boolean) altState.getValue();
                v0.c0_2 shiftState = toolbarState.hovered;
                int shift = ((Boolean) shiftState.getValue()).booleanValue() ? 1 : 0;
                boolean anyModifier = ctrl || alt || shift != 0;
                // The toggles are one-shot: any active one clears all three after their values
                // were captured above, so the next key arrives unmodified.
                if (anyModifier) {
                    Boolean off = Boolean.FALSE;
                    toolbarState.expanded.setValue(off);
                    altState.setValue(off);
                    shiftState.setValue(off);
                }
                // Applies the pending modifiers; the xterm modifier parameter is 1 + shift + 2 * alt + 4 * ctrl.
                encode: {
                    if (anyModifier && bytes.length != 0) {
                        if (bytes.length == 1) {
                            // Masked so the byte is read as unsigned, 0 to 255.
                            int ch = bytes[0] & 0xff;
                            if (32 <= ch && ch < 127) {
                                // Ctrl maps letters of either case to 1 to 26, for example c (99)
                                // to 3, and maps @ [ \ ] ^ to 0 and 27 to 30. Underscore and space
                                // become 31, ? becomes 127, and other printable bytes stay as they
                                // are.
                                if (ctrl) {
                                    if (97 <= ch && ch < 123) {
                                        ch -= 96;
                                    } else if (65 <= ch && ch < 91) {
                                        ch -= 64;
                                    } else if (ch == 64) {
                                        ch = 0;
                                    } else if (ch == 91) {
                                        ch = 27;
                                    } else if (ch == 92) {
                                        ch = 28;
                                    } else if (ch == 93) {
                                        ch = 29;
                                    } else if (ch == 94) {
                                        ch = 30;
                                    } else if (ch != 95 && ch != 32) {
                                        if (ch == 63) {
                                            ch = 127;
                                        }
                                    } else {
                                        ch = 31;
                                    }
                                }
                                // Alt prefixes ESC, so ctrl+alt with c yields {27, 3}; shift has
                                // no effect on a single printable byte. A single non-printable
                                // byte skips this step and reaches the alt-only step below.
                                bytes = alt ? new byte[]{27, (byte) ch} : new byte[]{(byte) ch};
                                break encode;
                            }
                        }
                        if (bytes.length == 3 && bytes[0] == 27 && bytes[1] == 79) {
                            // SS3 keys become CSI with a modifier parameter: ESC O P with
                            // shift+ctrl gives 1+1+4 = 6, so the result is ESC [1;6P.
                            byte[] sequence = ("[1;" + (shift + 1 + (alt ? 2 : 0) + (ctrl ? 4 : 0)) + (char) bytes[2]).getBytes(D4.a_2.a);
                            bytes = ArraysKt.plus(new byte[]{27}, sequence);
                        } else {
                            if (bytes.length >= 3 && bytes[0] == 27 && bytes[1] == 91) {
                                byte last = bytes[bytes.length - 1];
                                // Arrow, Home and End finals are rewritten only in the bare
                                // three-byte form, so ESC [A with ctrl gives ESC [1;5A; longer
                                // sequences with these finals only receive the alt prefix.
                                if (last == 65 || last == 66 || last == 67 || last == 68 || last == 72 || last == 70) {
                                    if (bytes.length == 3) {
                                        byte[] sequence = ("[1;" + (shift + 1 + (alt ? 2 : 0) + (ctrl ? 4 : 0)) + (char) last)
                                                .getBytes(D4.a_2.a);
                                        bytes = ArraysKt.plus(new byte[]{27}, sequence);
                                        break encode;
                                    }
                                } else if (last == 126) {
                                    byte[] params = ArraysKt.copyOfRange(bytes, 2, bytes.length - 1);
                                    // For ESC [ n ~ keys the parameter must be non-empty and made
                                    // only of ASCII digits, so ESC [3~ with shift becomes ESC
                                    // [3;2~. Parameters with other bytes, such as an existing
                                    // semicolon, fall through to the alt prefix.
                                    if (params.length != 0) {
                                        boolean digits = true;
                                        for (byte param : params) {
                                            if (48 > param || param >= 58) {
                                                digits = false;
                                                break;
                                            }
                                        }
                                        if (digits) {
                                            byte[] sequence = ("[" + new String(params, D4.a_2.b) + ";"
                                                    + (shift + 1 + (alt ? 2 : 0) + (ctrl ? 4 : 0)) + "~").getBytes(D4.a_2.a);
                                            bytes = ArraysKt.plus(new byte[]{27}, sequence);
                                            break encode;
                                        }
                                    }
                                }
                            }
                            // For all remaining sequences only alt has an effect, as an ESC
                            // prefix; shift and ctrl are dropped.
                            if (alt) {
                                bytes = ArraysKt.plus(new byte[]{27}, bytes);
                            }
                        }
                    }
                }
                DraftBuilder draftBuilder = (DraftBuilder) second;
                if (draftBuilder.isEnabled()) {
                    // Printable input is collected in the draft instead of being sent.
                    BufferMode buffer = BufferMode.BUFFER;
                    BufferMode mode = BufferMode.BYPASS;
                    printable: {
                        // Input is buffered only when bytes is non-empty, bufferable is true and
                        // no byte is a control byte (below 32, or 127). Output that the modifiers
                        // turned into control bytes or ESC-prefixed sequences therefore goes to
                        // the transport.
                        if (bytes.length != 0 && bufferable) {
                            for (byte value : bytes) {
                                int code = value & 0xff;
                                if (code < 32 || code == 127) {
                                    break printable;
                                }
                            }
                            mode = buffer;
                        }
                    }
                    if (mode == buffer) {
                        // Appends to the existing draft text and stores a new value whose range
                        // sits at the new length, then returns without writing to the session.
                        String text = MiscUtils.concatPair(draftBuilder.getValue().a.a, new String(bytes, D4.a_2.a));
                        int length = text.length();
                        draftBuilder.setValue(new u1.z_2(text, 4, k.x_2.b(length, length)));
                        return Unit.INSTANCE;
                    }
                }
                ((TerminalSession) third).transport.write(bytes);
                return Unit.INSTANCE;
            }
            case 1: {
                int cols = (Integer) obj;
                int rows = (Integer) obj2;
                v0.N0_2 snapshotState = (v0.V_2) second;
                // Reads both dimensions from the current snapshot; an unchanged size starts no
                // job.
                if (cols != ((TerminalSnapshot) snapshotState.getValue()).cols || rows != ((TerminalSnapshot) snapshotState.getValue()).rows) {
                    ReportRangeJob job = new ReportRangeJob((TerminalSession) third, cols, rows, null);
                    G4.F_2.w((CoroutineScope) first, null, null, job, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean movingEnd = (Boolean) obj;
                GridPoint newCell = (GridPoint) obj2;
                SelectionRange wordAt = LinkDetector.wordAt((TerminalSnapshot) ((v0.V_2) first).getValue(), newCell);
                v0.V_2 startState = (v0.V_2) second;
                v0.V_2 endState = (v0.V_2) third;
                GridPoint anchor;
                if (movingEnd) {
                    // The anchor is the opposite handle, which stays where it is.
                    anchor = (GridPoint) startState.getValue();
                } else {
                    anchor = (GridPoint) endState.getValue();
                }
                GridPoint edge;
                // Past the anchor the handle snaps to the end of the word under newCell; before
                // it, on it, or with no anchor, it snaps to the word's start. Example: dragging
                // the end handle beyond the start handle takes wordAt.end.
                if (anchor != null && newCell.compareTo(anchor) > 0) {
                    edge = wordAt.end;
                } else {
                    edge = wordAt.start;
                }
                if (movingEnd) {
                    endState.setValue(edge);
                } else {
                    startState.setValue(edge);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
