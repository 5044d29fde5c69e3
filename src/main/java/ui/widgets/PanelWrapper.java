/*
 * Keeps the arguments of one FontSpec.drawCompact call and repeats that call when invoked with a
 * Composer.
 */
package ui.widgets;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import n1.PanelTokens;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import v4.LambdaBase;

public final class PanelWrapper extends LambdaBase implements Function2 {
    public final ColorSet $colors;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final PanelTokens $tokens;
    public final int $flags;

    /**
     * The int becomes the flags of the repeated call; the other parameters go to drawCompact in
     * the same order.
     */
    public PanelWrapper(boolean z, PanelTokens panelTokens, Modifier modifier2, ColorSet hostColors, int i) {
        super(2);
        this.$enabled = z;
        this.$tokens = panelTokens;
        this.$modifier = modifier2;
        this.$colors = hostColors;
        this.$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming integer is ignored; the flags passed on are $flags with its lowest bit set,
        // run through ComposerKt.updateChangedFlags, so each call reuses the flags given at
        // construction.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.$flags | 1);
        Modifier modifier2 = this.$modifier;
        ColorSet hostColors = this.$colors;
        FontSpec.drawCompact(this.$enabled, this.$tokens, modifier2, hostColors, composer, updateChangedFlags);
        return (Unit) Unit.INSTANCE;
    }
}
