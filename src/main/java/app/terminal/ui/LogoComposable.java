/*
 * Composable content that draws the captured string f$1 as Material 3 text. Kind 0 passes the font
 * family t1.m_2.c, and the other kinds leave the font at its default.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class LogoComposable implements Function2 {
    public final int f$0;
    public final String f$1;

    public LogoComposable(String str, int i) {
        this.f$0 = i;
        this.f$1 = str;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.f$0) {
            case 0: {
                Composer composer = (Composer) p1;
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // drawing is skipped. For example, a p2 of 2 during a skipping pass goes straight
                // to the group end.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    t1.z_2 fontFamily = t1.m_2.c;
                    // The last mask argument differs from the default branch because a font family
                    // is given here.
                    androidx.compose.material3.TextKt.b(this.f$1, null, 0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.material3.TextKt.b(this.f$1, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
