/*
 * Adapts one of three two-argument composable calls to a Function2: the constructor fixes which
 * call (kind), its two Function0 arguments and an int flag value, and each invoke runs that call
 * with the supplied Composer. Kind 0 goes to showExploreSheet, kind 1 to VaultResetSection, and
 * any other kind to BottomSheetComponents.render.
 */
package app.terminal.ui;

import app.bottomsheet.BottomSheetComponents;
import app.vault.AbstractDecoder;

public final class DelegatingContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;
    public final int flags;

    public DelegatingContent(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i, int i2) {
        this.kind = i2;
        this.first = function0;
        this.second = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        ((Integer) obj2).intValue();
        // The second argument is cast to Integer, so anything else throws, but its value is
        // otherwise unused; the first argument must be a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0:
                // Each branch passes flags with bit 0 set through v0.d_2.d0; for flags 4 that
                // input is 5, and for flags 5 it stays 5.
                int updateChangedFlags = v0.d_2.d0(this.flags | 1);
                AbstractDecoder.showExploreSheet(this.first, this.second, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = v0.d_2.d0(this.flags | 1);
                AbstractDecoder.VaultResetSection(this.first, this.second, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int updateChangedFlags3 = v0.d_2.d0(this.flags | 1);
                BottomSheetComponents.render(this.first, this.second, composer, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
