/*
 * Forwards the stored values to one of three calls that take the composer, chosen by kind, after
 * setting bit 0 of the stored flags and converting them with v0.d_2.d0. Kind 0 needs value to be a
 * String and content a one-argument function; kind 1 needs a HostSummary; any other kind needs a
 * String. The changed argument is cast but otherwise ignored.
 */
package app.terminal.ui;

import model.HostSummary;

public final class ParamsContentLambda implements kotlin.jvm.functions.Function2 {
    public final g4.e_2 content;
    public final boolean enabled;
    public final boolean visible;
    public final int flags;
    public final Object value;
    public final int kind;

    /**
     * Nothing is checked here; a value or content of the wrong type for kind throws
     * ClassCastException only when e runs.
     */
    public ParamsContentLambda(Object value, boolean enabled, boolean visible, g4.e_2 content, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return e(composer, changed);
    }

    /**
     * Kind 2, and any other kind without its own case, takes the default branch, which calls
     * a.a_2.m.
     */
    public final Object e(Object composer, Object changed) {
        switch (this.kind) {
        case 0: {
            ((Integer) changed).intValue();
            int recomposed = v0.d_2.d0(flags | 1);
            f5.l_2.l((String) value, enabled, visible, (kotlin.jvm.functions.Function1) content, (androidx.compose.runtime.Composer) composer, recomposed);

            return kotlin.Unit.INSTANCE;
        }
        case 1: {
            ((Integer) changed).getClass();
            int flags1 = v0.d_2.d0(flags | 1);
            // Here content must be a kotlin.jvm.functions.Function0; kind 0 needs a kotlin.jvm.functions.Function1.
            x4.a_2.y((HostSummary) value, enabled, visible, (kotlin.jvm.functions.Function0) content, (androidx.compose.runtime.Composer) composer, flags1);

            return kotlin.Unit.INSTANCE;
        }

        default: {
            ((Integer) changed).intValue();
            int recomposed = v0.d_2.d0(flags | 1);
            a.a_2.m((String) value, enabled, visible, (kotlin.jvm.functions.Function0) content, (androidx.compose.runtime.Composer) composer, recomposed);

            return kotlin.Unit.INSTANCE;
        }
        }
    }
}
