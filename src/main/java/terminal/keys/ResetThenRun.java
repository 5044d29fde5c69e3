/*
 * Every variant gives the same result; the reset comes before action runs, so action sees
 * lastTapTime as 0.
 */
package terminal.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Clears the detector's last tap time, then runs the action. */
public final class ResetThenRun implements Function0 {

    public final int variant;
    public final Function0 action;
    public final DoubleShiftDetector state;

    public ResetThenRun(DoubleShiftDetector state, Function0 action, int variant) {
        this.variant = variant;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // variant only picks a branch; every value, 0 or otherwise, resets and then runs.
        switch (variant) {
            case 0:
                this.state.lastTapTime = 0L;
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.state.lastTapTime = 0L;
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
