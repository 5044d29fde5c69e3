/*
 * Holds two shared D0.d_2 instances, each pairing a numeric key with a TextButtonContent entry.
 */
package app.terminal.ui;

public abstract class TerminalStyles {

    public static final D0.d_2 defaultStyle =
            new D0.d_2(727341969, TextButtonContent.defaultContent, false);

    public static final D0.d_2 alternateStyle =
            new D0.d_2(1656045236, TextButtonContent.alternateContent, false);
}
