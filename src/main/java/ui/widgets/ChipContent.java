/*
 * Draws a chip's three slots, each under a content color picked from the HostListItem by
 * $expanded. An optional slot from $chipColors uses the leading color, the main block uses the
 * content color, and an optional $trailingIcon uses the trailing color. Each slot runs inside
 * ComposerKt.provideLocals setting ContentColorLocals.ContentColor, so whatever it draws picks up
 * that color.
 */
package ui.widgets;

import D0.ComposableLambda;
import D0.ComposableLambdas;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import O0.ColorPalette;
import Y.ContentBlock;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import v0.ProvidableLocal;
import v4.LambdaBase;

public final class ChipContent extends LambdaBase implements Function2 {
    public final Function2<Composer, Integer, Unit> $chipColors;
    public final ComposableLambda $content;
    public final boolean $expanded;
    public final HostListItem $leadingIcon;
    public final Function2<Composer, Integer, Unit> $trailingIcon;

    public ChipContent(Function2<Composer, Integer, Unit> function2, HostListItem hostListItem, boolean z, Function2<Composer, Integer, Unit> function22, ComposableLambda composableLambda) {
        super(2);
        this.$chipColors = function2;
        this.$leadingIcon = hostListItem;
        this.$expanded = z;
        this.$trailingIcon = function22;
        this.$content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two flag bits equal 2 and the composer is
        // skipping; any other value draws all the slots.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnding();
        } else {
            // The optional first slot sits in its own replaceable group, so whether it is present
            // does not shift the positions of the slots that follow.
            composer.startReplaceableGroup(1264683960);
            boolean z = this.$expanded;
            HostListItem hostListItem = this.$leadingIcon;
            Function2<Composer, Integer, Unit> function2 = this.$chipColors;
            if (function2 != null) {
                ComposerKt.provideLocals(ContentColorLocals.ContentColor.provides(new ColorPalette(z ? hostListItem.expandedLeading : hostListItem.collapsedLeading)), ComposableLambdas.composableLambda(2035552199, new SlotLambda(function2, 2), composer), composer, 56);
            }
            composer.endReplaceGroup();
            ProvidableLocal providableLocal = ContentColorLocals.ContentColor;
            // The main block always draws, even when both optional slots are null; ContentBlock
            // also receives $chipColors and $trailingIcon.
            ComposerKt.provideLocals(providableLocal.provides(new ColorPalette(z ? hostListItem.expandedContent : hostListItem.collapsedContent)), ComposableLambdas.composableLambda(-1728894036, new ContentBlock(function2, this.$trailingIcon, this.$content, 4), composer), composer, 56);
            if (this.$trailingIcon != null) {
                ComposerKt.provideLocals(providableLocal.provides(new ColorPalette(z ? hostListItem.expandedTrailing : hostListItem.collapsedTrailing)), ComposableLambdas.composableLambda(580312062, new SlotLambda(this.$trailingIcon, 3), composer), composer, 56);
            }
        }
        return Unit.INSTANCE;
    }
}
