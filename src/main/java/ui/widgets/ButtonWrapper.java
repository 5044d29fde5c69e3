package ui.widgets;

import app.flow.Modifier2;
import b0.ButtonShape;
import func.types.Function1;
import func.types.Function2;
import g4.Unit;
import v0.Composer;
import v0.ComposerKt;
import v4.LambdaBase;

/**
 * Holds the arguments of one FontSpec.draw call so it can be run again unchanged.
 */
public final class ButtonWrapper extends LambdaBase implements Function2 {
    public final ColorSet $backgroundColor;
    public final boolean $enabled;
    public final Function1 $onClick;
    public final Modifier2 $modifier;
    public final boolean $selected;
    public final ButtonShape $shape;
    public final int $flags;
    public final int $extraFlags;

    public ButtonWrapper(boolean z, Function1 function1, Modifier2 modifier2, boolean z2, ColorSet hostColors, ButtonShape buttonShape, int i, int i2) {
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
        // Only $flags is forced to have bit 1 set and converted. $extraFlags is passed through as
        // captured.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.$flags | 1);
        boolean z = this.$selected;
        int i = this.$extraFlags;
        FontSpec.draw(this.$enabled, this.$onClick, this.$modifier, z, this.$backgroundColor, this.$shape, composer, updateChangedFlags, i);
        return (Unit) Unit.INSTANCE;
    }
}
