/*
 * Holds the arguments of one FontSpec.draw call and repeats that call when invoked with a
 * Composer. The incoming integer is not forwarded; the flags passed on are $flags with its lowest
 * bit set, run through ComposerKt.updateChangedFlags.
 */
package ui.widgets;

import androidx.compose.ui.Modifier;
import b0.ButtonShape;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import v4.LambdaBase;

public final class ButtonWrapper extends LambdaBase implements Function2 {
    public final ColorSet $backgroundColor;
    public final boolean $enabled;
    public final Function1 $onClick;
    public final Modifier $modifier;
    public final boolean $selected;
    public final ButtonShape $shape;
    public final int $flags;
    public final int $extraFlags;

    /**
     * Parameters are stored in the order FontSpec.draw takes them; the last two ints become its
     * flags and extra flags.
     */
    public ButtonWrapper(boolean z, Function1 function1, Modifier modifier2, boolean z2, ColorSet hostColors, ButtonShape buttonShape, int i, int i2) {
        super(2);
        this.$enabled = z;
        this.$onClick = function1;
        this.$modifier = modifier2;
        this.$selected = z2;
        this.$backgroundColor = hostColors;
        this.$shape = buttonShape;
        this.$flags = i;
        this.$extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.$flags | 1);
        boolean z = this.$selected;
        int i = this.$extraFlags;
        FontSpec.draw(this.$enabled, this.$onClick, this.$modifier, z, this.$backgroundColor, this.$shape, composer, updateChangedFlags, i);
        return (Unit) Unit.INSTANCE;
    }
}
