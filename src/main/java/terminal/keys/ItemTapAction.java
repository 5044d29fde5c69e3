/*
 * Each invocation calls callback with the stored label and returns Unit.
 */
package terminal.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Tap handler that passes the item's label to its callback; one class serves several buttons. */
public final class ItemTapAction implements Function0 {

    /**
     * Only selects a switch branch; it never changes the outcome.
     */
    public final int variant;
    public final Function1 callback;
    public final String label;

    public ItemTapAction(int variant, String label, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // All branches act the same; ButtonRow passes 0, 1 and 2 for its three tap targets, and
        // any other value falls to default with the same effect.
        switch (variant) {
            case 0:
                this.callback.invoke(this.label);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.label);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.label);
                return Unit.INSTANCE;
        }
    }
}
