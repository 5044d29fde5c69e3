package app.agent;

import tmux.ButtonOptions;

/**
 * Holds the arguments of one renderSection call so the section can be drawn again with a new
 * composer.
 */
public final class ButtonSlot implements u4.e_2 {
    public final int $style0;
    public final boolean $trailingContent;
    public final ButtonOptions $options;
    public final u4.a_2 $onClick;
    public final boolean $expanded;
    public final boolean $isBusy;
    public final u4.a_2 $onLongClick;
    public final u4.c_2 $content;
    public final u4.a_2 $onTrailingClick;
    public final int $changed;

    public ButtonSlot(int style0, boolean trailingContent, ButtonOptions options, u4.a_2 onClick,
                      boolean expanded, boolean isBusy, u4.a_2 onLongClick, u4.c_2 content,
                      u4.a_2 onTrailingClick, int changed) {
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
        v0.o_2 composer = (v0.o_2) a0;
        ((Integer) a1).intValue();
        // Setting bit 0 turns a stored 0 into 1 and leaves 1 as 1.
        int changed = v0.d_2.d0($changed | 1);
        RecordListKt.renderSection($style0, $trailingContent, $options, $onClick,
                $expanded, $isBusy, $onLongClick, $content, $onTrailingClick,
                (v0.o_2) composer, changed);
        return g4.z_2.a;
    }
}
