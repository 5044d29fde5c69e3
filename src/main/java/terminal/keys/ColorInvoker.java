/*
 * Holds the arguments of one TerminalComposablesKt.TerminalButton call so that e can replay it
 * with only a composer. Colors are kept as packed long values and elevation as a float.
 */
package terminal.keys;

public final class ColorInvoker implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final float elevation;
    public final PreviewStore style;
    public final boolean enabled;
    public final long contentColor;
    public final int defaultBits;
    public final String label;
    public final kotlin.jvm.functions.Function0 content;
    public final androidx.compose.ui.Modifier modifier;
    public final long backgroundColor;
    public final long borderColor;

    /**
     * Fields take the same order as TerminalButton's parameters, so e passes them straight
     * through.
     */
    public ColorInvoker(String label, long backgroundColor, long contentColor, long borderColor, kotlin.jvm.functions.Function0 content, PreviewStore style, boolean enabled, androidx.compose.ui.Modifier modifier, float elevation, int changed, int defaultBits) {
        this.label = label;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.content = content;
        this.style = style;
        this.enabled = enabled;
        this.modifier = modifier;
        this.elevation = elevation;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object e(Object composer, Object flags) {
        ((Number) flags).intValue();
        // changed gets its lowest bit set and goes through v0.d_2.d0, while defaultBits is passed
        // as stored; the flags value read above plays no part.
        TerminalComposablesKt.TerminalButton(this.label, this.backgroundColor, this.contentColor, this.borderColor, this.content, this.style, this.enabled, this.modifier, this.elevation, (androidx.compose.runtime.Composer) composer, v0.d_2.d0(this.changed | 1), this.defaultBits);
        // The result is always the same kotlin.Unit.INSTANCE value.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
