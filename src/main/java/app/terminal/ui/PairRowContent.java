/*
 * Composable content wrapper that forwards its two stored ints to AppUtilsKt.settingRow with the
 * supplied composer, so a row can be replayed later with the same arguments.
 */
package app.terminal.ui;

import app.forms.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.d_2;
import androidx.compose.runtime.Composer;

public final class PairRowContent implements Function2 {
    public final /* synthetic */ int firstValue;
    public final /* synthetic */ int secondValue;
    public final /* synthetic */ int flags;

    public /* synthetic */ PairRowContent(int firstValue, int secondValue, int flags) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        int second = this.secondValue;
        int first = this.firstValue;
        // Bit 0 is ORed into the stored flags, and the result of d_2.d0 becomes settingRow's flags
        // argument.
        int updatedFlags = d_2.d0(this.flags | 1);
        AppUtilsKt.settingRow(first, second, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
