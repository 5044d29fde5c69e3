/*
 * One Function0 class carries three different click handlers, and the constructor used decides
 * which one it is. Each constructor stores a variant tag of 0, 1 or 2 and puts its arguments into
 * the shared untyped fields first, second, third and argument. invoke() switches on that tag and
 * casts the fields back. The casts in each branch must match what that variant's constructor
 * stored, so a change to a constructor's field assignments needs the same change in its branch.
 */
package app.terminal.ui;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class ActionCallback implements Function0 {
    /**
     * Only the constructors set this tag. Variant 0 is the guard-checked action, 1 is the activity
     * action, and any other value runs the toggle-state branch.
     */
    public final int variant;
    public final Object first;
    public final boolean argument;
    public final Object third;
    public final Function1 second;

    public ActionCallback(ActionGuard guard, boolean z, Function0 function0, Function1 function1) {
        this.variant = 0;
        this.first = guard;
        this.argument = z;
        this.third = function0;
        this.second = function1;
    }

    public ActionCallback(boolean z, Activity activity, Function1 function1, Function0 function0) {
        this.variant = 1;
        this.argument = z;
        this.first = activity;
        this.second = function1;
        this.third = function0;
    }

    public ActionCallback(boolean z, Function1 function1, ScreenState screenState, MutableState mutableState) {
        this.variant = 2;
        this.argument = z;
        this.second = function1;
        this.first = screenState;
        this.third = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Variant 0 does nothing once the guard is marked consumed. Otherwise argument
                // chooses the no-argument callback (true) or the one-argument callback called with
                // null (false).
                if (!((ActionGuard) this.first).consumed) {
                    if (this.argument) {
                        ((Function0) this.third).invoke();
                    } else {
                        this.second.invoke(null);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (this.argument) {
                    Activity activity = (Activity) this.first;
                    // When the activity is null, the true path does nothing and null is never
                    // passed on.
                    if (activity != null) {
                        this.second.invoke(activity);
                    }
                } else {
                    ((Function0) this.third).invoke();
                }
                return Unit.INSTANCE;
            default:
                {
                    MutableState state = (MutableState) this.third;
                    // The state is flipped first and then read back, so the follow-up runs only on
                    // the change to true. For example, false to true calls second(false) when
                    // argument is false and then clears loading; true to false does nothing more.
                    state.setValue(!(Boolean) state.getValue());
                    if ((Boolean) state.getValue()) {
                        if (!this.argument) {
                            Boolean value = Boolean.FALSE;
                            this.second.invoke(value);
                        }
                        ((ScreenState) this.first).setLoading(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
