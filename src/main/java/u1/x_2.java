/*
 * Command whose text form names it SetComposingTextCommand; it holds the text wrapped in an o1.f_2
 * and a new cursor position. Applying it writes the text over the current composition, or over the
 * selection when there is none. Non-empty text is then marked as the new composition. Finally, the
 * selection is collapsed to a position computed from the resulting cursor and the stored offset.
 */
package u1;

import A1.RememberValue;

public final class x_2 implements i_2 {
    public final o1.f_2 a;
    public final int b;

    public x_2(String text, int newCursorPosition) {
        o1.f_2 annotatedString = new o1.f_2(text, null, 6);
        this.a = annotatedString;
        this.b = newCursorPosition;
    }

    @Override
    public final void a(j_2 editState) {
        int compositionStart = editState.d;
        boolean hasComposition = compositionStart != -1;
        o1.f_2 annotatedString = this.a;
        if (hasComposition) {
            // The composing range from d to e is what gets written over, and it keeps its start so
            // the new range can be marked from compositionStart.
            editState.d(compositionStart, editState.e, annotatedString.a);
            String text = annotatedString.a;
            if (text.length() > 0) {
                editState.e(compositionStart, text.length() + compositionStart);
            }
        } else {
            int selectionStart = editState.b;
            // With no composition, the selection from b to c_3 is what gets written over.
            editState.d(selectionStart, editState.c_3, annotatedString.a);
            String text = annotatedString.a;
            if (text.length() > 0) {
                editState.e(selectionStart, text.length() + selectionStart);
            }
        }
        int selectionStart = editState.b;
        int cursor = editState.c_3;
        // The cursor is only defined when the selection is collapsed.
        if (selectionStart != cursor) {
            cursor = -1;
        }
        int newCursorPosition = this.b;
        // A positive offset counts from just after the cursor, and zero or less counts from the
        // start of the inserted text. With cursor 5 and text "ab", offset 1 gives 5 and offset 0
        // gives 3. A spread selection makes cursor -1, so offset 1 gives -1.
        int target = newCursorPosition > 0 ? (cursor + newCursorPosition) - 1 : (cursor + newCursorPosition) - annotatedString.a.length();
        int length = editState.a.b();
        int clamped = q5.h_2.Y(target, 0, length);
        // Both arguments are the same, so the selection always ends up collapsed at one position.
        editState.f(clamped, clamped);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof x_2)) {
            return false;
        }
        x_2 other = (x_2) obj;
        // Only the string inside the o1.f_2 and the offset are compared; any other content of the
        // wrapper is not part of equality.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.a.a, other.a.a) && this.b == other.b;
    }

    @Override
    public final int hashCode() {
        return (this.a.a.hashCode() * 31) + this.b;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingTextCommand(text='");
        sb.append(this.a.a);
        sb.append("', newCursorPosition=");
        return RememberValue.appendIntAndChar(sb, this.b, ')');
    }
}
