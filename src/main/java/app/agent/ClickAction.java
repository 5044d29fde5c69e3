/*
 * Zero-argument callback that hands the captured TmuxSessionRecord to the captured one-argument
 * function and returns Unit. The kind field picks a branch.
 */
package app.agent;

import tmux.TmuxSessionRecord;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int $kind;
    public final kotlin.jvm.functions.Function1 $onLongClick;
    public final TmuxSessionRecord $item;

    public ClickAction(kotlin.jvm.functions.Function1 onLongClick, TmuxSessionRecord item, int kind) {
        this.$kind = kind;
        this.$onLongClick = onLongClick;
        this.$item = item;
    }

    @Override
    public final Object a() {
        // Each of the four branches calls $onLongClick.f($item) in the same way. Kind 0, 1, 2 or
        // any other value, such as 7, leads to one identical call.
        switch ($kind) {
            case 0: {
                $onLongClick.f($item);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                $onLongClick.f($item);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                $onLongClick.f($item);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                $onLongClick.f($item);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
