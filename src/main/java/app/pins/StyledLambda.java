package app.pins;

import g4.z_2;

import app.support.WidgetUiHelpers;

/**
 * Holds every argument for WidgetUiHelpers.FileItem, so the call can be repeated later with the
 * same values.
 */
public final class StyledLambda implements u4.e_2 {
    public final String label;
    public final int flags;
    public final long duration;
    public final u4.e_2 content;
    public final u4.a_2 onClick;
    public final u4.a_2 onLongClick;
    public final int modifierFlags;

    public StyledLambda(String label, int flags, long duration, u4.e_2 content, u4.a_2 onClick, u4.a_2 onLongClick, int modifierFlags) {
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
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        int i = this.modifierFlags;
        // The incoming int is only cast, never used. Bit 0 of the stored flags is forced on before
        // d0, so 4 becomes 5.
        WidgetUiHelpers.FileItem(this.label, this.flags, this.duration, this.content, this.onClick, this.onLongClick, composer, v0.d_2.d0(i | 1));
        return z_2.a;
    }
}
