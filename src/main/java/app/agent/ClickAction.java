package app.agent;

import tmux.TmuxSessionRecord;

/**
 * Every $kind value, including unknown ones, passes the same $item to $onLongClick.f and returns
 * unit. $kind has no effect.
 */
public final class ClickAction implements u4.a_2 {
    public final int $kind;
    public final u4.c_2 $onLongClick;
    public final TmuxSessionRecord $item;

    public ClickAction(u4.c_2 onLongClick, TmuxSessionRecord item, int kind) {
        this.$kind = kind;
        this.$onLongClick = onLongClick;
        this.$item = item;
    }

    @Override
    public final Object a() {
        switch ($kind) {
            case 0: {
                $onLongClick.f($item);
                return g4.z_2.a;
            }
            case 1: {
                $onLongClick.f($item);
                return g4.z_2.a;
            }
            case 2: {
                $onLongClick.f($item);
                return g4.z_2.a;
            }
            default: {
                $onLongClick.f($item);
                return g4.z_2.a;
            }
        }
    }
}
