package terminal.keys;

import java.util.List;

public final class SelectionBarContent implements u4.e_2 {
    public final List items;
    public final u4.c_2 onKey;
    public final u4.a_2 onDismiss;
    public final float x;
    public final float y;
    public final int padding;

    public SelectionBarContent(List items, u4.c_2 onKey, u4.a_2 onDismiss, float x, float y, int padding) {
        this.items = items;
        this.onKey = onKey;
        this.onDismiss = onDismiss;
        this.x = x;
        this.y = y;
        this.padding = padding;
    }

    /**
     * Renders SnippetList with the captured items, callbacks and x, y position. The second
     * argument must be a non-null Integer, but its value is ignored.
     */
    @Override
    public final Object e(Object p0, Object p1) {
        v0.o_2 composer = (v0.o_2) p0;
        ((Integer) p1).intValue();
        List list = this.items;
        u4.c_2 onKey = this.onKey;
        u4.a_2 onDismiss = this.onDismiss;
        float x = this.x;
        float y = this.y;
        int changed = this.padding;
        // The changed flags come from the stored padding with bit 1 set, the same as in
        // KeyboardBarContent.
        TerminalComposablesKt.SnippetList(list, onKey, onDismiss, x, y, composer, v0.d_2.d0(changed | 1));
        return g4.z_2.a;
    }
}
