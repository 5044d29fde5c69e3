/*
 * Zero-argument action that updates a MutableState with the captured string f$2. Kind 0 treats the
 * state as a text field value: it replaces the current selection with the string and puts the
 * cursor just after it. Every other kind stores the string itself in the state.
 */
package app.terminal.ui;

import kotlin.Unit;
import java.util.List;
import tmux.IntUtils;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class TextInsertAction implements Function0 {
    public final int f$0;
    public final MutableState f$1;
    public final String f$2;

    /**
     * The string comes first in the constructor but is stored in f$2, and the state in f$1.
     */
    public TextInsertAction(String str, MutableState mutableState, int i) {
        this.f$0 = i;
        this.f$2 = str;
        this.f$1 = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.f$0) {
            case 0:
                List list = BottomPanelPortraitKt.symbolAliases;
                MutableState mutableState = this.f$1;
                u1.z_2 textFieldValue = (u1.z_2) mutableState.getValue();
                String str = this.f$2;
                Intrinsics.checkNotNullParameter(textFieldValue, "value");
                Intrinsics.checkNotNullParameter(str, "insert");
                // Static read kept for class initialisation.
                int rangeMarker = o1.I_2.c;
                long selection = textFieldValue.b;
                // The selection long holds the start in its high 32 bits and the end in its low 32
                // bits.
                int selectionStart = (int) (selection >> 32);
                int selectionEnd = (int) (selection & 0xffffffffL);
                // Taking min and max lets a reversed selection work. For example, a start of 5 and
                // an end of 2 give the range 2 to 5.
                int lower = Math.min(selectionStart, selectionEnd);
                o1.f_2 annotatedText = textFieldValue.a;
                // Both ends are clamped into 0 to the text length, so an out-of-range selection
                // cannot index past the text.
                int from = q5.h_2.Y(lower, 0, annotatedText.a.length());
                int to = q5.h_2.Y(Math.max(selectionStart, selectionEnd), 0, annotatedText.a.length());
                String string = D4.o_2.Z0(annotatedText.a, from, to, str).toString();
                // The cursor is collapsed to just after the insert. For example, "abcdef" with 2
                // to 4 selected and "XY" inserted gives "abXYef" with the cursor at 4.
                int length = str.length() + from;
                mutableState.setValue(new u1.z_2(string, 4, IntUtils.packRange(length, length)));
                break;
            default:
                // Other kinds replace the whole state value with the string.
                this.f$1.setValue(this.f$2);
                break;
        }
        return Unit.INSTANCE;
    }
}
