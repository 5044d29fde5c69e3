/*
 * Creates eight shared d_2 instances once, when the class is first initialized, each from a fixed
 * integer, a content object read from TextButtonContent or ScreenContent, and false. Every reader
 * of a field gets that same instance.
 */
package app.terminal.ui;

import D0.d_2;

/** Composable lambda singletons, each wrapped under its group key. */
public abstract class ComposableSingletons {
    public static final d_2 lambda1 = new d_2(17661829, TextButtonContent.VARIANT_9, false);
    public static final d_2 lambda2 = new d_2(526440643, TextButtonContent.VARIANT_10, false);
    public static final d_2 lambda3 = new d_2(-1310483618, ScreenContent.variant3, false);
    public static final d_2 lambda4 = new d_2(-328314112, ScreenContent.variant4, false);
    public static final d_2 lambda5 = new d_2(-569336542, TextButtonContent.VARIANT_11, false);
    public static final d_2 lambda6 = new d_2(-231048992, TextButtonContent.VARIANT_12, false);
    public static final d_2 lambda7 = new d_2(-2097924342, ScreenContent.variant5, false);
    public static final d_2 lambda8 = new d_2(-1740898509, ScreenContent.variant6, false);
}
