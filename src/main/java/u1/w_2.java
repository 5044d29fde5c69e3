/*
 * Command whose text form names it SetComposingRegionCommand. Applied to a j_2, it first resets
 * the composing fields d and e when d is set. It then passes each stored end through q5.h_2.Y with
 * bounds 0 and the buffer's b(), and calls e with the smaller result first unless the two results
 * are equal.
 */
package u1;

import A1.RememberValue;

public final class w_2 implements i_2 {
    public final int a;
    public final int b;

    public w_2(int start, int end) {
        this.a = start;
        this.b = end;
    }

    @Override
    public final void a(j_2 editState) {
        // d equal to -1 is treated as no composition here and in x_2, so both fields are reset
        // before any new range is set.
        if (editState.d != -1) {
            editState.d = -1;
            editState.e = -1;
        }
        X4.x_2 buffer = editState.a;
        int length = buffer.b();
        int start = q5.h_2.Y(this.a, 0, length);
        int lengthForEnd = buffer.b();
        int end = q5.h_2.Y(this.b, 0, lengthForEnd);
        // When the ends are equal no call is made, so for example start 4 and end 4 leave d at -1.
        if (start != end) {
            if (start < end) {
                editState.e(start, end);
            } else {
                // Reversed input is reordered: with a buffer of at least 7 characters, (7, 3) is
                // passed on as (3, 7).
                editState.e(end, start);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof w_2)) {
            return false;
        }
        w_2 other = (w_2) obj;
        return this.a == other.a && this.b == other.b;
    }

    @Override
    public final int hashCode() {
        return (this.a * 31) + this.b;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingRegionCommand(start=");
        sb.append(this.a);
        sb.append(", end=");
        return RememberValue.appendIntAndChar(sb, this.b, ')');
    }
}
