/*
 * Gathers a fixed number of lines by position and hands them to the callback as one list when the
 * count runs out.
 */
package app.terminal.ui;

import app.collections.ArraysKt2;
import app.ui.ActionLambda;

public final class LineCollector {
    public final ActionLambda callback;
    public final String[] lines;
    public int remaining;

    public LineCollector(int capacity, ActionLambda callback) {
        this.callback = callback;
        // A capacity below 1 becomes 1; capacity 3 fires after the third putLine.
        this.lines = new String[capacity < 1 ? 1 : capacity];
        this.remaining = capacity < 1 ? 1 : capacity;
    }

    public final void putLine(int pos, String line) {
        // Calls after firing are ignored; an out-of-range pos still counts down, leaving slots
        // null.
        if (this.remaining <= 0) {
            return;
        }
        if (pos >= 0 && pos < this.lines.length) {
            this.lines[pos] = line;
        }
        this.remaining--;
        if (this.remaining == 0) {
            this.callback.invoke(ArraysKt2.toArrayList(this.lines));
        }
    }
}
