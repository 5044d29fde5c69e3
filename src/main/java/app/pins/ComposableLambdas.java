/*
 * Holds four static D0.d_2 slots, each built once when the class loads. Each wraps one of the
 * shared TextButtonContent or PreviewContent instances with a fixed integer key and the flag
 * false. The two labels use the two button-text variants, and the two icons use the two preview
 * variants.
 */
package app.pins;

public abstract class ComposableLambdas {
    public static final D0.d_2 primaryLabel;
    public static final D0.d_2 secondaryLabel;
    public static final D0.d_2 primaryIcon;
    public static final D0.d_2 secondaryIcon;

    static {
        TextButtonContent textButtonContent = TextButtonContent.defaultVariant;
        // Each key differs from the others. The same singleton variant object is shared by every
        // holder of these fields.
        primaryLabel = new D0.d_2(-1905167740, textButtonContent, false);
        TextButtonContent textButtonContent2 = TextButtonContent.alternateVariant;
        secondaryLabel = new D0.d_2(-147540602, textButtonContent2, false);
        PreviewContent previewContent = PreviewContent.defaultVariant;
        primaryIcon = new D0.d_2(-303625845, previewContent, false);
        PreviewContent previewContent2 = PreviewContent.alternateVariant;
        secondaryIcon = new D0.d_2(1720619259, previewContent2, false);
    }
}
