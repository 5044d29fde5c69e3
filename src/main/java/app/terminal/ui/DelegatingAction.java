/*
 * Wraps a Function0 so that invoking it runs the action and always returns Unit.INSTANCE,
 * discarding whatever the action returned. Both kind branches take exactly the same steps.
 */
package app.terminal.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Function0 that runs the wrapped action and returns Unit.
 */
public final class DelegatingAction implements Function0 {

    public final Function0 action;
    public final int kind;

    public DelegatingAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
