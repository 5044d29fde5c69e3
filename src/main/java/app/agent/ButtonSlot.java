/*
 * Holds every argument of one RecordListKt.renderSection call so the call can be repeated later
 * with a new Composer. The constructor sets the ten fields once. e casts its first argument to a
 * Composer, rebuilds the flag word from $changed and forwards the stored values in field order,
 * returning Unit.
 */
package app.agent;

import tmux.ButtonOptions;

public final class ButtonSlot implements kotlin.jvm.functions.Function2 {
    public final int $style0;
    public final boolean $trailingContent;
    public final ButtonOptions $options;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final boolean $expanded;
    public final boolean $isBusy;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final kotlin.jvm.functions.Function1 $content;
    public final kotlin.jvm.functions.Function0 $onTrailingClick;
    /**
     * Flag word captured at construction. e sets its lowest bit before passing it through
     * v0.d_2.d0, so 4 becomes 5 and 5 stays 5.
     */
    public final int $changed;

    public ButtonSlot(int style0, boolean trailingContent, ButtonOptions options, kotlin.jvm.functions.Function0 onClick,
                      boolean expanded, boolean isBusy, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function1 content,
                      kotlin.jvm.functions.Function0 onTrailingClick, int changed) {
        this.$style0 = style0;
        this.$trailingContent = trailingContent;
        this.$options = options;
        this.$onClick = onClick;
        this.$expanded = expanded;
        this.$isBusy = isBusy;
        this.$onLongClick = onLongClick;
        this.$content = content;
        this.$onTrailingClick = onTrailingClick;
        this.$changed = changed;
    }

    @Override
    public final Object e(Object a0, Object a1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a0;
        ((Integer) a1).intValue();
        // The second argument is unboxed but its value is not used. A null there throws
        // NullPointerException, and a boxed value of another type throws ClassCastException.
        int changed = v0.d_2.d0($changed | 1);
        // The stored values go in their declaration order, then the Composer, then the recomputed
        // flag word. The result of renderSection is not used, and Unit is returned.
        RecordListKt.renderSection($style0, $trailingContent, $options, $onClick,
                $expanded, $isBusy, $onLongClick, $content, $onTrailingClick,
                (androidx.compose.runtime.Composer) composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
