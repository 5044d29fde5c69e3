/*
 * Zero-argument action that runs the wrapped action and then sets the screen state's loading flag
 * to false. Both kinds behave the same. If the action throws, setLoading(false) is not reached.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunThenHideAction implements Function0 {
    public final int kind;

    public final Function0 action;

    public final ScreenState screenState;

    public RunThenHideAction(Function0 function0, ScreenState screenState, int i) {
        this.kind = i;
        this.action = function0;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                this.screenState.setLoading(false);
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                this.screenState.setLoading(false);
                return Unit.INSTANCE;
        }
    }
}
