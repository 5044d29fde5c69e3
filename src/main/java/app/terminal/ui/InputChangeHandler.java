/*
 * Two-argument input change callback. It stores both strings into a DelayedTextState, passes a
 * LongMatchPredicate built from the configured delay to s_2.t0 with the scope when o_2.R0 holds
 * for the new text, and then clears the error state.
 */
package app.terminal.ui;

import D4.o_2;
import F0.x_2;
import app.collections.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import v0.V_2;

public final class InputChangeHandler implements Function2 {
    public final DelayedTextState state;
    public final x_2 scope;
    public final long delay;
    public final V_2 errorState;

    public InputChangeHandler(DelayedTextState state, x_2 scope, long delay, V_2 errorState) {
        this.state = state;
        this.scope = scope;
        this.delay = delay;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object textObject, Object valueObject) {
        String text = (String) textObject;
        // Only text is null-checked; value is stored as given, null included.
        String value = (String) valueObject;
        Intrinsics.checkNotNullParameter(text, "text");
        DelayedTextState delayedTextState = this.state;
        delayedTextState.text.setValue(text);
        delayedTextState.otherText.setValue(value);
        // The predicate is created only when o_2.R0 accepts the text; otherwise just the two
        // stored strings and the error change.
        if (o_2.R0(text)) {
            LongMatchPredicate longMatchPredicate = new LongMatchPredicate(0, this.delay);
            s_2.t0(this.scope, longMatchPredicate);
        }
        // The error is cleared on every change, whether or not the predicate branch ran.
        this.errorState.setValue(null);
        return Unit.INSTANCE;
    }
}
