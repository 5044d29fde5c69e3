/*
 * Handles a string chosen for the editor in one of two ways. Kind 0 puts the line into the input
 * field after settling the retries history, and any other kind inserts a note over the current
 * selection. Both end by setting busy to false.
 */
package app.terminal.ui;

import terminal.keys.InputHistory;
import terminal.keys.MessageMapper;

public final class TextEditHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ScreenState editor;
    public final v0.V_2 busy;

    public TextEditHandler(ScreenState editor, v0.V_2 busy, int kind) {
        this.kind = kind;
        this.editor = editor;
        this.busy = busy;
    }

    @Override
    public final Object f(Object obj) {
        int kind = this.kind;
        kotlin.Unit noteValue = kotlin.Unit.INSTANCE;
        v0.V_2 mutableState = busy;
        ScreenState screenState = editor;
        String value = (String) obj;
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "line");
                String current = screenState.getConfig().a.a;
                InputHistory autoExecuteHistory = screenState.retries;
                autoExecuteHistory.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
                // The current text goes into the history first. Then, while the cursor is 0 or
                // more, the draft is added as an entry if D4.o_2.R0 returns false for it.
                autoExecuteHistory.replaceCurrent(current);
                int cursor = autoExecuteHistory.cursor;
                if ((cursor >= 0) && (!D4.o_2.R0(autoExecuteHistory.draft))) {
                    autoExecuteHistory.addEntry(autoExecuteHistory.draft);
                }
                h4.s_2.t0(autoExecuteHistory.entries, new MessageMapper(1));
                // The reset happens only after the draft has been read above; resetting first
                // would lose the draft before it could be added.
                autoExecuteHistory.cursor = -1;
                autoExecuteHistory.draft = "";
                autoExecuteHistory.matchIndex = null;
                screenState.setSelectedItem(null);
                // The count is refreshed after the history changes so that it matches the new
                // entries.
                screenState.setCount(autoExecuteHistory.countNonBlank());
                int length = value.length();
                screenState.setConfig(new u1.z_2(value, 4, k.x_2.b(length, length)));
                mutableState.setValue(Boolean.FALSE);
                return noteValue;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "note");
                u1.z_2 fieldValue = screenState.getConfig();
                long input = fieldValue.b;
                int i = o1.I_2.c;
                // The selection is packed into one long, with the start in the high 32 bits and
                // the end in the low 32. min and max put them in order, e.g. a backward selection
                // from 7 to 3 gives min 3 and max 7.
                int min = Math.min((int) (input >> 32), (int) (input & 4294967295L));
                long input2 = fieldValue.b;
                int max = Math.max((int) (input2 >> 32), (int) (input2 & 4294967295L));
                int noteLength = value.length();
                String value2 = D4.o_2.Z0(fieldValue.a.a, min, max, value).toString();
                // The caret lands just after the note: min 3 with a 4-character note gives 7.
                int caret = min + noteLength;
                screenState.setConfig(new u1.z_2(value2, 4, k.x_2.b(caret, caret)));
                mutableState.setValue(Boolean.FALSE);
                return noteValue;
        }
    }
}
