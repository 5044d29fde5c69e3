/*
 * Holds the 16 arguments of one TerminalViewHost call plus two changed-flag words; invoke repeats
 * that call with the composer it receives, unboxing its second argument (which throws on a
 * non-Integer) and ignoring the value.
 */
package terminal.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposes TerminalViewHost with the arguments it was first called with. */
public final class KeyboardPanelComposable implements Function2 {

    /**
     * Declared first but passed seventh: the call in invoke follows constructor order, not field
     * order.
     */
    public final Object tag;
    public final Function1 onKey; 
    public final androidx.compose.ui.Modifier modifier;
    public final Function2 content;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final boolean selected;
    public final Function2 onLongClick;
    public final Function2 onFocus;
    public final Function0 onDown;
    public final Function0 onUp;
    public final Function3 onDragStart;
    public final Function3 onDragEnd;
    public final float heightDp;
    public final Function0 onResize;
    public final int changed;
    public final int changed1;

    /**
     * Argument order matches TerminalViewHost's parameter list, which invoke relies on when
     * forwarding fields by position.
     */
    public KeyboardPanelComposable(Function1 onKey, androidx.compose.ui.Modifier modifier, Function2 content, boolean enabled, boolean visible, Function0 onClick, Object tag, boolean selected, Function2 onLongClick, Function2 onFocus, Function0 onDown, Function0 onUp, Function3 onDragStart, Function3 onDragEnd, float heightDp, Function0 onResize, int changed, int changed1) {
        this.onKey = onKey;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.tag = tag;
        this.selected = selected;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.onDown = onDown;
        this.onUp = onUp;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.heightDp = heightDp;
        this.onResize = onResize;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed has its lowest bit forced on before v0.d_2.d0; changed1 goes to d0 as
        // stored.
        int iUpdateChangedFlags = v0.d_2.d0(this.changed | 1);
        int iUpdateChangedFlags2 = v0.d_2.d0(this.changed1);
        TerminalComposablesKt.TerminalViewHost(this.onKey, this.modifier, this.content, this.enabled, this.visible, this.onClick, this.tag, this.selected, this.onLongClick, this.onFocus, this.onDown, this.onUp, this.onDragStart, this.onDragEnd, this.heightDp, this.onResize, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }

}
