/*
 * Small one-argument callback with three uses chosen by kind, each acting on the stored target. It
 * resumes a ResumableTask with a result, sets a ToggleHolder's enabled flag, or writes a string
 * key into a MutableState.
 */
package app.terminal.ui;

import checks.Checks;
import core.Result;
import kotlin.Unit;
import coroutines.ResumableTask;
import kotlin.jvm.functions.Function1;
import input.ToggleHolder;
import androidx.compose.runtime.MutableState;

public final class StateUpdateLambda implements Function1 {
    public final int kind;
    public Object target;

    /**
     * The no-argument form is kind 1 with a null target, so invoke reads the Boolean and then
     * changes nothing.
     */
    public StateUpdateLambda() {
        this.kind = 1;
    }

    public StateUpdateLambda(int kind, Object state) {
        this.kind = kind;
        this.target = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The result's value is rewrapped in a new Result before resuming, and
                // LambdaKindA.DEFAULT is passed as the second argument.
                Object outcome = ((Result) obj).value;
                Result wrappedResult = new Result(outcome);
                LambdaKindA source = LambdaKindA.DEFAULT;
                ((ResumableTask) this.target).resume(wrappedResult, source);
                return Unit.INSTANCE;
            case 1:
                boolean enabled = ((Boolean) obj).booleanValue();
                ToggleHolder holder = (ToggleHolder) this.target;
                if (holder != null) {
                    holder.enabled = enabled;
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 and 1 expects a non-null String and stores it as the
                // state's new value.
                String targetKey = (String) obj;
                Checks.checkNotNullParameter(targetKey, "key");
                ((MutableState) this.target).setValue(targetKey);
                return Unit.INSTANCE;
        }
    }
}
