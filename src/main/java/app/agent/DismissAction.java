/*
 * Builds a no-argument callback whose behavior depends on variant. Variant 0 sets visibleState to
 * false and pendingCallback to an empty string, then runs onDismiss. Any other variant calls
 * a(null) on the G4.g0_2 held in pendingCallback when a.a_2.y returns true for visibleState, and
 * runs onDismiss otherwise.
 */
package app.agent;

public final class DismissAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final v0.V_2 visibleState;
    public final v0.V_2 pendingCallback;

    public DismissAction(kotlin.jvm.functions.Function0 onDismiss, v0.V_2 visibleState, v0.V_2 pendingCallback, int i) {
        this.variant = i;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
        this.pendingCallback = pendingCallback;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.visibleState.setValue(Boolean.valueOf(false));
                this.pendingCallback.setValue("");
                this.onDismiss.a();
                return kotlin.Unit.INSTANCE;
            default:
                // While visible, cancel the pending job instead of dismissing
                if (a.a_2.y(this.visibleState)) {
                    // In this branch pendingCallback is read as a G4.g0_2 and may be null, in
                    // which case nothing runs.
                    G4.g0_2 pending = (G4.g0_2) this.pendingCallback.getValue();
                    if (pending != null) {
                        pending.a(null);
                    }
                } else {
                    this.onDismiss.a();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
