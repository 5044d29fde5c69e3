/*
 * Forwards a captured colour, text style, content slot and flags to one of two renderers. Variant
 * 0 goes to StaticTextRenderer, and any other variant goes to AnimatedTextRenderer.
 */
package app.textstyle;

public final class StyledTextBlock extends v4.k_2 implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final long color;
    public final o1.J_2 textStyle;
    public final kotlin.jvm.functions.Function2 content;
    public final int flags;

    public StyledTextBlock(long color, o1.J_2 textStyle, kotlin.jvm.functions.Function2 content, int flags, int variant) {
        super(2);
        // variant is only read by the switch in e, so values other than 0 all behave the same.
        this.variant = variant;
        this.color = color;
        this.textStyle = textStyle;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing with 1 sets the lowest bit before v0.d_2.d0 is applied. For example, 6
                // becomes 7, while 7 stays 7.
                StaticTextRenderer.render(this.color, this.textStyle, this.content, composer, v0.d_2.d0(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // This takes the same arguments and flag step as branch 0, and only the renderer
                // differs.
                AnimatedTextRenderer.render(this.color, this.textStyle, this.content, composer2, v0.d_2.d0(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
