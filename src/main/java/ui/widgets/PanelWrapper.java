package ui.widgets;

import app.flow.Modifier2;
import func.types.Function2;
import g4.Unit;
import n1.PanelTokens;
import v0.Composer;
import v0.ComposerKt;
import v4.LambdaBase;

/**
 * Holds the arguments of one FontSpec.drawCompact call so it can be run again unchanged.
 */
public final class PanelWrapper extends LambdaBase implements Function2 {
    public final ColorSet $colors;
    public final boolean $enabled;
    public final Modifier2 $modifier;
    public final PanelTokens $tokens;
    public final int $flags;

    public PanelWrapper(boolean z, PanelTokens panelTokens, Modifier2 modifier2, ColorSet hostColors, int i) {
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
        // Bit 1 is always set in the captured flags before conversion.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.$flags | 1);
        Modifier2 modifier2 = this.$modifier;
        ColorSet hostColors = this.$colors;
        FontSpec.drawCompact(this.$enabled, this.$tokens, modifier2, hostColors, composer, updateChangedFlags);
        return (Unit) Unit.INSTANCE;
    }
}
