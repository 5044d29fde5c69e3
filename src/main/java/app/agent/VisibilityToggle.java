/*
 * Callback that either resets two states or shows and may notify, according to flags fixed at
 * construction, and returns Unit.
 */
package app.agent;

public final class VisibilityToggle implements kotlin.jvm.functions.Function0 {
    public final boolean $reset;
    public final boolean $onDismiss;
    public final kotlin.jvm.functions.Function0 $onDismiss0;
    public final v0.V_2 $visibleState;
    public final v0.V_2 $textState;

    public VisibilityToggle(boolean reset, boolean onDismiss, kotlin.jvm.functions.Function0 onDismiss0, v0.V_2 visibleState, v0.V_2 textState) {
        this.$reset = reset;
        this.$onDismiss = onDismiss;
        this.$onDismiss0 = onDismiss0;
        this.$visibleState = visibleState;
        this.$textState = textState;
    }

    @Override
    public final Object a() {
        v0.V_2 visibleState = $visibleState;
        // With reset true, visibleState becomes false and textState the empty string, and
        // $onDismiss0 is not called.
        if ($reset) {
            v0.V_2 textState = $textState;
            visibleState.setValue(false);
            textState.setValue("");
        } else {
            visibleState.setValue(true);
            // $onDismiss0 runs only when both reset and onDismiss are false. With onDismiss true,
            // the call only sets visibleState to true.
            if (!$onDismiss) {
                $onDismiss0.a();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
