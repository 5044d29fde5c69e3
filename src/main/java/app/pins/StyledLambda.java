/*
 * Wraps a call to WidgetUiHelpers.FileItem as a two-argument function. It captures label, flags,
 * duration, the content slot and both click callbacks. When invoked with a composer, it forwards
 * all of them together with a value derived from modifierFlags.
 */
package app.pins;

import kotlin.Unit;

import app.support.WidgetUiHelpers;

public final class StyledLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final int flags;
    public final long duration;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int modifierFlags;

    public StyledLambda(String label, int flags, long duration, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, int modifierFlags) {
        this.label = label;
        this.flags = flags;
        this.duration = duration;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.modifierFlags;
        // OR-ing with 1 sets the lowest bit before v0.d_2.d0 is applied. For example, 4 becomes 5,
        // while 5 stays 5.
        WidgetUiHelpers.FileItem(this.label, this.flags, this.duration, this.content, this.onClick, this.onLongClick, composer, v0.d_2.d0(i | 1));
        return Unit.INSTANCE;
    }
}
