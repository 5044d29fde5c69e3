/*
 * Hands a SheetDismissTask for the store to G4.F_2.w with the scope, then invokes the action in
 * the same call once that hand-off returns. The action's result is discarded in favour of
 * Unit.INSTANCE.
 */
package app.terminal.ui;

import app.sheet.SheetHost;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Launches {@link SheetDismissTask} on the scope, then runs the action.
 */
public final class LaunchAndRunAction implements Function0 {

    public final L4.c_2 scope;
    public final SheetHost store;
    public final Function0 action;
    /**
     * Both branches of invoke take identical steps, so any value gives the same behaviour.
     */
    public final int kind;

    public LaunchAndRunAction(Function0 action, L4.c_2 scope, SheetHost store, int kind) {
        this.kind = kind;
        this.action = action;
        this.scope = scope;
        this.store = store;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                L4.c_2 scope1 = scope;
                SheetHost store1 = store;

                SheetDismissTask dismissTask = new SheetDismissTask(store1, null);

                G4.F_2.w(scope1, null, null, dismissTask, 3);

                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                L4.c_2 scope1 = scope;
                SheetHost store1 = store;

                SheetDismissTask dismissTask = new SheetDismissTask(store1, null);

                G4.F_2.w(scope1, null, null, dismissTask, 3);

                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
