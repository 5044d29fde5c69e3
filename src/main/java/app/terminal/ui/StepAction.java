/*
 * Holds a base value, a step kind and a callback. invoke computes one neighbour of the value,
 * hands it to the callback, and returns Unit whatever the callback returns.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes value shifted by -1, +1, -2 or +2, chosen by kind, to the callback. */
public final class StepAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public StepAction(int value, int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer valueOf;
        Unit unit;
        // Kind 0 gives value - 1, 1 gives value + 1, 2 gives value - 2, and any other kind,
        // negative ones included, gives value + 2. For example, value 5 with kind 2 passes 3. The
        // sum is plain int arithmetic, so Integer.MAX_VALUE with kind 1 wraps to
        // Integer.MIN_VALUE.
        switch (kind) {
            case 0: {
                valueOf = Integer.valueOf(this.value - 1);
                this.callback.invoke(valueOf);
                unit = Unit.INSTANCE;
                return unit;
            }
            case 1: {
                valueOf = Integer.valueOf(this.value + 1);
                this.callback.invoke(valueOf);
                unit = Unit.INSTANCE;
                return unit;
            }
            case 2: {
                valueOf = Integer.valueOf(this.value - 2);
                this.callback.invoke(valueOf);
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                valueOf = Integer.valueOf(this.value + 2);
                this.callback.invoke(valueOf);
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
