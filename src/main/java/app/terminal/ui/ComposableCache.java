/*
 * Holds five shared d_2 instances built once when the class loads, each pairing a fixed int with
 * one content singleton from TextButtonContent or ScreenContent and a false flag, so callers reuse
 * them rather than build new ones.
 */
package app.terminal.ui;

import D0.d_2;

public abstract class ComposableCache {
    public static final d_2 first;
    public static final d_2 second;
    public static final d_2 third;
    public static final d_2 fourth;
    public static final d_2 fifth;

    static {
        TextButtonContent textButtonContent = TextButtonContent.VARIANT_2;
        first = new d_2(2065545261, textButtonContent, false);
        second = new d_2(1562936650, TextButtonContent.VARIANT_3, false);
        third = new d_2(1948799052, TextButtonContent.VARIANT_4, false);
        fourth = new d_2(-1908148143, ScreenContent.variant0, false);
        fifth = new d_2(-1715216942, ScreenContent.variant1, false);
    }
}
