package terminal.keys;

/**
 * Replays one TerminalButton call with its captured label, colors, content and layout values.
 */
public final class ColorInvoker implements u4.e_2 {
    public final int changed;
    public final float elevation;
    public final PreviewStore style;
    public final boolean enabled;
    public final long contentColor;
    public final int defaultBits;
    public final String label;
    public final u4.a_2 content;
    public final H0.q_2 modifier;
    public final long backgroundColor;
    public final long borderColor;

    public ColorInvoker(String label, long backgroundColor, long contentColor, long borderColor, u4.a_2 content, PreviewStore style, boolean enabled, H0.q_2 modifier, float elevation, int changed, int defaultBits) {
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

    @Override // u4.e_2
    public final Object e(Object composer, Object flags) {
        ((Number) flags).intValue();
        // changed is forwarded with bit 0 set (8 becomes 9). defaultBits is forwarded as is.
        TerminalComposablesKt.TerminalButton(this.label, this.backgroundColor, this.contentColor, this.borderColor, this.content, this.style, this.enabled, this.modifier, this.elevation, (v0.o_2) composer, v0.d_2.d0(this.changed | 1), this.defaultBits);
        // The result is always the same g4.z_2.a value.
        g4.z_2 unit = g4.z_2.a;
        return unit;
    }
}
