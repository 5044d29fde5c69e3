/*
 * Forwards a text span's values (text, start, end, style, size and modifier) to f5.l_2.h together
 * with the composer. The two branches of e are the same, so kind has no effect on the call.
 */
package app.terminal.ui;

public final class TextSpanContentLambda implements kotlin.jvm.functions.Function2 {
    public final long end;
    public final long size;
    public final int flags;
    public final String text;
    public final t1.x_2 style;
    public final androidx.compose.ui.Modifier modifier;
    public final long start;
    public final int kind;

    public TextSpanContentLambda(String text, long start, long end, t1.x_2 style, long size, androidx.compose.ui.Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.start = start;
        this.end = end;
        this.style = style;
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return e(composer, changed);
    }

    public final Object e(Object composer, Object changed) {
        switch (this.kind) {
        case 0: {
            ((Integer) changed).getClass();
            // Bit 0 is forced on in the stored flags before v0.d_2.d0 converts them. changed is
            // cast to Integer and otherwise unused, so a non-Integer throws ClassCastException and
            // null throws NullPointerException.
            int recomposed = v0.d_2.d0(flags | 1);
            long size = this.size;
            androidx.compose.ui.Modifier modifier = this.modifier;
            f5.l_2.h(text, start, end, style, size, modifier, (androidx.compose.runtime.Composer) composer, recomposed);

            return kotlin.Unit.INSTANCE;
        }
        default: {
            ((Integer) changed).getClass();
            int recomposed = v0.d_2.d0(flags | 1);
            long size = this.size;
            androidx.compose.ui.Modifier modifier = this.modifier;
            f5.l_2.h(text, start, end, style, size, modifier, (androidx.compose.runtime.Composer) composer, recomposed);

            return kotlin.Unit.INSTANCE;
        }

        }
    }
}
