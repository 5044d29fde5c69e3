/*
 * Recomposes one diagnostics result entry. In mode 0 it calls `TerminalUtils.ResultRow`, otherwise
 * `ResultDetails`, passing the captured result, index, action and state each time. The incoming
 * int is read but not used. The changed value passed on is built from the captured `flags`
 * instead.
 */
package app.terminal.ui;

import app.diagnostics.DiagnosticsResult;
import app.terminal.util.TerminalUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ScreenContentLambda3 implements Function2 {
    public final int mode;
    public final DiagnosticsResult scope;
    public final int index;
    public final Function1 action;
    public final Function0 state;
    public final int flags;

    public ScreenContentLambda3(DiagnosticsResult diagnosticsResult, int i, Function1 function1, Function0 function0, int i2, int i3) {
        this.mode = i3;
        this.scope = diagnosticsResult;
        this.index = i;
        this.action = function1;
        this.state = function0;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches set the lowest bit of the captured flags before passing them
                // through `v0.d_2.d0`, so the two modes pass the same changed value.
                int changed = v0.d_2.d0(this.flags | 1);
                TerminalUtils.ResultRow(this.scope, this.index, this.action, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = v0.d_2.d0(this.flags | 1);
                TerminalUtils.ResultDetails(this.scope, this.index, this.action, this.state, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
