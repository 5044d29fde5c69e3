/*
 * Holds two shared D0.d_2 values built once, each from a fixed number and one PreviewComposable
 * variant: light with 0, dark with 1.
 */
package app.ellerio;

public abstract class ComposableLambdas {

    public static final D0.d_2 light;

    public static final D0.d_2 dark;

    static {
        PreviewComposable previewComposable = PreviewComposable.light;
        light = new D0.d_2(733448100, previewComposable, false);
        dark = new D0.d_2(1931554715, PreviewComposable.dark, false);
    }
}
