/*
 * Action that writes into a mutable state. Kind 0 stores the captured holder itself, and every
 * other kind stores a new Rename that wraps it; each call returns Unit.
 */
package app.ui;

import app.agent.Rename;
import app.terminal.remote.ColorSchemeHolder;

import java.text.SimpleDateFormat;

public final class StateUpdateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final v0.V_2 $continuation;
    public final ColorSchemeHolder $user;

    public StateUpdateAction(ColorSchemeHolder colorSchemeHolder, v0.V_2 mutableState, int i) {
        this.kind = i;
        this.$continuation = mutableState;
        this.$user = colorSchemeHolder;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    // Reading the shared formatter makes sure SessionComponents is initialised.
                    SimpleDateFormat dateFormat = SessionComponents.DATE_FORMAT;
                    this.$continuation.setValue(this.$user);
                    break;
                }
            default:
                // A new Rename is created on every call, so repeated calls store distinct objects.
                this.$continuation.setValue(new Rename(this.$user));
                break;
        }
        return unit;
    }
}
