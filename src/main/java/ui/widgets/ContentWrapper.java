/*
 * Stores every argument of a TerminalSession.draw call and repeats that call when invoked with a
 * Composer. The incoming integer is not forwarded; the flags come from $flags with the lowest bit
 * set, run through ComposerKt.updateChangedFlags.
 */
package ui.widgets;

import androidx.compose.ui.Modifier;
import D0.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import O0.InteractionSource;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import androidx.compose.runtime.MutableState;
import v4.LambdaBase;
import W.InteractionState;
import X.BorderSpec;
import X.TransferContext;

public final class ContentWrapper extends LambdaBase implements Function2 {
    public final MutableState $colorScheme;
    public final InteractionState $colors;
    public final BorderSpec $contentPadding;
    public final ComposableLambda $contentState;
    public final TransferContext $indicatorSize;
    public final InteractionSource $interaction;
    public final long $minHeight;
    public final float $minWidth;
    public final float $shape;
    public final Modifier $shapeStyle;
    public final int $flags;

    /**
     * Parameters are kept in the order TerminalSession.draw takes them, which does not match the
     * field names: modifier2 lands in $shapeStyle, the two floats in $minWidth and $shape, and the
     * BorderSpec in $contentPadding. Adding or reordering a parameter means changing both this
     * constructor and the call in invoke.
     */
    public ContentWrapper(Modifier modifier2, InteractionState interactionState, MutableState mutableState, TransferContext transferContext, InteractionSource interactionSource, long j, float f, float f2, BorderSpec borderSpec, ComposableLambda composableLambda, int i) {
        super(2);
        this.$shapeStyle = modifier2;
        this.$colors = interactionState;
        this.$colorScheme = mutableState;
        this.$indicatorSize = transferContext;
        this.$interaction = interactionSource;
        this.$minHeight = j;
        this.$minWidth = f;
        this.$shape = f2;
        this.$contentPadding = borderSpec;
        this.$contentState = composableLambda;
        this.$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.$flags | 1);
        float f = this.$shape;
        ComposableLambda composableLambda = this.$contentState;
        // Arguments go out in constructor order; $minWidth and $shape are both floats, so a
        // reordering here would swap them without any type error.
        TerminalSession.draw(this.$shapeStyle, this.$colors, this.$colorScheme, this.$indicatorSize, this.$interaction, this.$minHeight, this.$minWidth, f, this.$contentPadding, composableLambda, composer, updateChangedFlags);
        return (Unit) Unit.INSTANCE;
    }
}
