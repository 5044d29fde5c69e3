/*
 * Holds four shared D0.d_2 instances created once when the class loads. Each pairs a fixed integer
 * and false with one of the singleton text-button or icon content lambdas.
 */
package app.tasks;

public abstract class ComposableCache {
    public static final D0.d_2 cachedButtonDefault;
    public static final D0.d_2 cachedButtonAlternate;
    public static final D0.d_2 cachedIconDefault;
    public static final D0.d_2 cachedIconAlternate;

    static {
        TextButtonContent textButtonContent = TextButtonContent.textButtonDefault;
        cachedButtonDefault = new D0.d_2(-581595464, textButtonContent, false);
        TextButtonContent alternateButtonContent = TextButtonContent.textButtonAlternate;
        cachedButtonAlternate = new D0.d_2(-1620180038, alternateButtonContent, false);
        IconContent iconContent = IconContent.iconDefault;
        cachedIconDefault = new D0.d_2(-1035086657, iconContent, false);
        IconContent alternateIconContent = IconContent.iconAlternate;
        cachedIconAlternate = new D0.d_2(-1554378944, alternateIconContent, false);
    }
}
