package app.ellerio;

public final class TextContent implements u4.e_2 {
    public final String text;
    public final u4.a_2 modifier;
    public final H0.q_2 style;
    public final boolean singleLine;
    public final int changed;
    public final int defaultFlags;

    public TextContent(String text, u4.a_2 modifier, H0.q_2 style, boolean singleLine, int changed, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.singleLine = singleLine;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Re-runs the text call with the captured arguments and forces the low bit of changed on each
     * time.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        k1.c_2.a(this.text, this.modifier, this.style, this.singleLine, composer, v0.d_2.d0(this.changed | 1), this.defaultFlags);
        return g4.z_2.a;
    }
}
