/*
 * One Function1 class with two behaviours, chosen by the constructor used. Kind 0 is a draw-behind
 * block that draws a running number beside the text line holding each offset in a list. Kind 1
 * takes a CloudHost and finds the StartupCommand with the captured id, and in it the note matching
 * by text and occurrence. It sets that note's second value to colorValue and returns the result of
 * StartupCommands.upsertCommand, or null when the host, command or note is missing.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import android.util.Log;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TextHighlighter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * In kind 0 this is the horizontal margin for the numbers. In kind 1 it picks which of several
     * notes with the same text to change.
     */
    public final int noteIndex;
    /**
     * In kind 0 this is an ArrayList of character offsets. In kind 1 it is a string that is only
     * written into log lines as host_id.
     */
    public final Serializable noteText;
    public final Object stateRef;
    public final Object layoutInfo;
    public final Object colorValue;

    public TextHighlighter(ArrayList arrayList, v0.V_2 mutableState, o1.H_2 textMeasurer,
            o1.J_2 textStyle, int i) {
        this.kind = 0;
        this.noteIndex = i;
        this.noteText = arrayList;
        this.stateRef = mutableState;
        this.layoutInfo = textMeasurer;
        this.colorValue = textStyle;
    }

    public TextHighlighter(int i, String str, StartupCommand startupCommand, CommandNote commandNote, String str2) {
        this.kind = 1;
        this.noteIndex = i;
        this.noteText = str;
        this.stateRef = startupCommand;
        this.layoutInfo = commandNote;
        this.colorValue = str2;
    }

    @Override
    public final Object f(Object obj) {
        switch (kind) {
            case 0: {
                Q0.d_2 drawScope = (Q0.d_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
                o1.F_2 value = (o1.F_2) ((v0.V_2) stateRef).getValue();
                // Nothing is drawn while the state holds null.
                if (value != null) {
                    int length = value.a.a.a.length();
                    int i = 0;
                    // Draws the 1-based number of each offset beside its line, vertically centred on it.
                    for (Object obj2 : (ArrayList) noteText) {
                        int i2 = i + 1;
                        if (i < 0) {
                            h4.n_2.p0();
                            throw null;
                        }
                        int intValue = ((Number) obj2).intValue();
                        // Offsets past the text are clamped: with a text length of 100, an offset
                        // of 120 is treated as 100.
                        if (intValue > length) {
                            intValue = length;
                        }
                        int line = value.f(intValue);
                        o1.f_2 annotatedText = new o1.f_2(String.valueOf(i2), null, 6);
                        o1.J_2 textStyle = (o1.J_2) colorValue;
                        o1.F_2 measured = o1.H_2.a((o1.H_2) layoutInfo, annotatedText, textStyle, 0, false, 0, 0L, null, null, null, false, 2044);
                        o1.n_2 paragraph = value.b;
                        float lineTop = paragraph.d(line);
                        float lineSum = paragraph.b(line) + lineTop;
                        long size = measured.c;
                        A1.l_2 layoutDirection = drawScope.getLayoutDirection();
                        A1.l_2 rtl = A1.l_2.Rtl;
                        int margin = this.noteIndex;
                        // measured.c packs two ints. In left-to-right layout the upper half is
                        // subtracted from the margin. In right-to-left layout the x is N0.f_2.d of
                        // the draw scope's c() minus the margin. The lower half is subtracted from
                        // lineSum before halving.
                        k5.c_2.h(drawScope, measured,
                                x4.a_2.o(layoutDirection == rtl ? N0.f_2.d(drawScope.c()) - margin : margin - (int) (size >> 32),
                                (lineSum - (int) (0xffffffffL & size)) / 2.0f));
                        i = i2;
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Object result = null;
                CloudHost cloudHost = (CloudHost) obj;
                StartupCommand startupCommand;
                // A null host skips the lookup. Otherwise the first command whose id equals the
                // captured command's id is taken, and no match leaves startupCommand null.
                if (cloudHost != null) {
                    Iterator it = StartupCommands.loadCommands(cloudHost).iterator();
                    while (true) {
                        Object next;
                        if (it.hasNext()) {
                            next = it.next();
                            if (!kotlin.jvm.internal.Intrinsics.areEqual(((StartupCommand) next).id, ((StartupCommand) stateRef).id)) {
                                continue;
                            }
                        } else {
                            next = null;
                        }
                        startupCommand = (StartupCommand) next;
                        break;
                    }
                } else {
                    startupCommand = null;
                }
                // If either the host or the command is missing, nothing is logged and null is
                // returned.
                if (cloudHost != null && startupCommand != null) {
                    List notes = startupCommand.notes;
                    A4.b_2 indices = h4.n_2.j0(notes);
                    ArrayList matching = new ArrayList<>();
                    Iterator iterator = indices.iterator();
                    while (true) {
                        A4.c_2 it2 = (A4.c_2) iterator;
                        if (!it2.c) {
                            break;
                        }
                        Object next = it2.next();
                        // Notes are compared by text, so duplicates are told apart by position.
                        // With texts [a, b, a], target a and noteIndex 1, matching becomes [0, 2]
                        // and index 2 is picked.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((CommandNote) notes.get(((Number) next).intValue())).text,
                                ((CommandNote) layoutInfo).text)) {
                            matching.add(next);
                        }
                    }
                    // Picks the n-th note with the same text, n being noteIndex.
                    Integer found = (Integer) h4.m_2.B0(this.noteIndex, matching);
                    int matchIndex;
                    if (found != null) {
                        matchIndex = found;
                    } else {
                        matchIndex = -1;
                    }
                    String noteText = (String) this.noteText;
                    // When no match is found, the host is left unchanged and null is returned
                    // after logging.
                    if (matchIndex < 0) {
                        Log.i("Terminal.UI", "Note recolor skipped host_id:" + noteText + " reason:note_missing");
                        return result;
                    }
                    ArrayList list1 = h4.m_2.U0(notes);
                    String text = ((CommandNote) list1.get(matchIndex)).text;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
                    // Only the second value of the matched note changes. Its text is kept, and all
                    // other notes stay as they were.
                    list1.set(matchIndex, new CommandNote(text, (String) this.colorValue));
                    StartupCommand updated = StartupCommand.copy(startupCommand, null, null, null, null, null, null,
                            list1, null, null, null, 1919);
                    Log.i("Terminal.UI",
                            A1.a_2.p("Note recolored host_id:", noteText, " command_id:")
                                    .append(updated.id).toString());
                    // Success returns the result of upsertCommand, and every skip path returns
                    // null.
                    return StartupCommands.upsertCommand(cloudHost, updated);
                }
                return result;
            }
        }
    }
}
