/*
 * Applies a new size to the screen and publishes a fresh snapshot afterwards, even when the size
 * did not change. Rows and columns are validated only when one of them differs from the current
 * value. A row change sets C to 0 and D to the new row count. A column change rebuilds the stop
 * array B and sets E to 0 and F to the new width. screen.u() then runs once for either change.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResizeScreen extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $cols;
    public final /* synthetic */ int $rows;
    public final /* synthetic */ TerminalAdapter Z$0;

    public ResizeScreen(TerminalAdapter terminalAdapter, int cols, int rows, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
        this.$cols = cols;
        this.$rows = rows;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        f4.f_2 screenBuffer = this.Z$0.screen;
        // These two fields are assigned on every call, before the size comparison.
        screenBuffer.g = 10;
        screenBuffer.h = 20;
        int currentRows = screenBuffer.e;
        int rows = this.$rows;
        int cols = this.$cols;
        if (currentRows != rows || screenBuffer.f != cols) {
            // A size below 2 throws before any size field changes, but after g and h were set, and
            // then no snapshot is published.
            if (cols < 2 || rows < 2) {
                throw new IllegalArgumentException(org.bouncycastle.math.ec.a_2.i(rows, cols, "rows=", ", columns="));
            }
            if (currentRows != rows) {
                screenBuffer.e = rows;
                screenBuffer.C = 0;
                screenBuffer.D = rows;
            }
            int oldCols = screenBuffer.f;
            if (oldCols != cols) {
                screenBuffer.f = cols;
                boolean[] oldStops = screenBuffer.B;
                screenBuffer.B = new boolean[cols];
                // Default stop every eight columns, then keep the old ones where they still fit.
                for (int i = 0; i < screenBuffer.f; i++) {
                    screenBuffer.B[i] = (i & 7) == 0 && i != 0;
                }
                // Copying after filling lets old stops win inside the shared width. Going from 80
                // to 100 columns keeps entries 0 to 79 and uses defaults for 80 to 99, so 80, 88
                // and 96 are set.
                System.arraycopy(oldStops, 0, screenBuffer.B, 0, Math.min(oldCols, cols));
                screenBuffer.E = 0;
                screenBuffer.F = screenBuffer.f;
            }
            screenBuffer.u();
        }
        // Reached both after a resize and when the size was already equal, so every call bumps
        // snapshotTime.
        this.Z$0.snapshotTime++;
        TerminalSnapshot snapshot = this.Z$0.buildSnapshot();
        J4.N_2 renderScope = this.Z$0.renderScope;
        renderScope.k(null, snapshot);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResizeScreen(this.Z$0, this.$cols, this.$rows, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((ResizeScreen) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }

}
