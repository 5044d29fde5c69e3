/*
 * Three-argument body picked by variant, each branch reading a color, a Composer and an int of
 * flags. Variant 0 (light) passes R.string.reaction_note and a k2.i_2 value to j0_2.a. Any other
 * variant (dark uses 1) passes R.string.loading and a k2.p_2 value. Both pass the same fixed
 * modifier and the given color.
 */
package app.ellerio;

import ui.widgets.j0_2;

public final class PreviewComposable implements kotlin.jvm.functions.Function3 {
    public static final PreviewComposable dark;
    public static final PreviewComposable light;
    public final int variant;

    static {
        light = new PreviewComposable(0);
        dark = new PreviewComposable(1);
    }

    public PreviewComposable(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                long color = ((androidx.compose.ui.graphics.Color) obj).a;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // When the flag bits under mask 6 are all clear, composer.e on the color decides
                // whether 4 or 2 is ORed in, so the later test sees a set value either way.
                if ((intValue & 6) == 0) {
                    intValue |= composer.e(color) ? 4 : 2;
                }
                // Content is emitted unless the flags masked by 19 equal 18 and composer.B() also
                // returns true; only in that case composer.P() runs instead.
                if ((intValue & 19) != 18 || !composer.B()) {
                    // The flags argument shifts the flags left by 9, keeps the bits inside 7168
                    // and ORs in 384: flags 4 give (4 << 9) & 7168 = 2048, then 2432.
                    j0_2.a(k2.i_2.v(), k1.c_2.u(R.string.reaction_note, composer), androidx.compose.foundation.layout.c_2.q(androidx.compose.ui.Modifier.Companion, 18), color, composer, ((intValue << 9) & 7168) | 384, 0);
                    break;
                } else {
                    composer.P();
                }
                break;
            // default catches every variant other than 0, not just 1, and repeats the same steps
            // with k2.p_2.u() and R.string.loading.
            default:
                long color2 = ((androidx.compose.ui.graphics.Color) obj).a;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.e(color2) ? 4 : 2;
                }
                if ((intValue2 & 19) != 18 || !composer2.B()) {
                    j0_2.a(k2.p_2.u(), k1.c_2.u(R.string.loading, composer2), androidx.compose.foundation.layout.c_2.q(androidx.compose.ui.Modifier.Companion, 18), color2, composer2, ((intValue2 << 9) & 7168) | 384, 0);
                    break;
                } else {
                    composer2.P();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
