/*
 * Calls TerminalComposablesKt.SnippetList again when invoked with a Composer, passing the captured
 * items, onKey, onDismiss and the x and y floats, with flags taken from padding.
 */
package terminal.keys;

import java.util.List;

public final class SelectionBarContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final kotlin.jvm.functions.Function1 onKey;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final float x;
    public final float y;
    public final int padding;

    public SelectionBarContent(List items, kotlin.jvm.functions.Function1 onKey, kotlin.jvm.functions.Function0 onDismiss, float x, float y, int padding) {
        this.items = items;
        this.onKey = onKey;
        this.onDismiss = onDismiss;
        this.x = x;
        this.y = y;
        this.padding = padding;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        List list = this.items;
        kotlin.jvm.functions.Function1 onKey = this.onKey;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        float x = this.x;
        float y = this.y;
        int changed = this.padding;
        // The lowest bit is set before the d0 call, so padding 2 is passed as 3; the Integer
        // argument is cast but its value is not used.
        TerminalComposablesKt.SnippetList(list, onKey, onDismiss, x, y, composer, v0.d_2.d0(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
