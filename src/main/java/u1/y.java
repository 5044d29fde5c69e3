/*
 * Command whose text form names it SetSelectionCommand. It passes each stored end through q5.h_2.Y
 * with bounds 0 and the buffer's b(), then calls f with the smaller value first. Unlike w_2, equal
 * ends are still applied and give a collapsed selection, and the composition fields are left
 * unchanged.
 */
package u1;

import A1.RememberValue;

public final class y implements i_2 {
    public final int a;
    public final int b;

    public y(int start, int end) {
        this.a = start;
        this.b = end;
    }

    @Override
    public final void a(j_2 editState) {
        int length = editState.a.b();
        int start = q5.h_2.Y(this.a, 0, length);
        int lengthForEnd = editState.a.b();
        int end = q5.h_2.Y(this.b, 0, lengthForEnd);
        if (start < end) {
            editState.f(start, end);
        } else {
            // This branch also covers equal ends; with a buffer of at least 8 characters, (8, 2)
            // becomes f(2, 8) and (4, 4) becomes f(4, 4).
            editState.f(end, start);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof y)) {
            return false;
        }
        y other = (y) obj;
        return this.a == other.a && this.b == other.b;
    }

    @Override
    public final int hashCode() {
        return (this.a * 31) + this.b;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.a);
        sb.append(", end=");
        return RememberValue.appendIntAndChar(sb, this.b, ')');
    }
}
