/*
 * A no-argument callback that either runs a wrapped action or raises a flag: when flag is true it
 * calls action, otherwise it writes Boolean.TRUE into state, and it returns Unit so it can serve
 * as a Kotlin () -> Unit.
 */
package app.terminal.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final MutableState state;
    public final boolean flag;
    public final Function0 action;
    public final int mode;

    public ConditionalAction(boolean flag, Function0 action, MutableState state, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default case run the same steps, so any mode value gives the same result.
        switch (this.mode) {
        case 0:
                if (this.flag) {
                    this.action.invoke();
                } else {
                    this.state.setValue(Boolean.TRUE);
                }

               return Unit.INSTANCE;
        default:
                if (this.flag) {
                    this.action.invoke();
                } else {
                    this.state.setValue(Boolean.TRUE);
                }

               return Unit.INSTANCE;
      }
   }
}
