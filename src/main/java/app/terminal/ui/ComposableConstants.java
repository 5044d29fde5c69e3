/*
 * The static initializer builds three ComposableLambda holders once, at class load. Each wraps a
 * shared content lambda from ContentLambdas or ExtraContentLambdas, together with a fixed integer
 * key and false as the last argument.
 */
package app.terminal.ui;

import composable.ComposableLambda;

public abstract class ComposableConstants {
    public static final ComposableLambda first;
    public static final ComposableLambda second;
    public static final ComposableLambda third;

    static {
        ContentLambdas acronymRow1 = ContentLambdas.acronymRow1;
        first = new ComposableLambda(-770450707, acronymRow1, false);
        ContentLambdas acronymRow2 = ContentLambdas.acronymRow2;
        second = new ComposableLambda(1907076139, acronymRow2, false);
        ExtraContentLambdas appendShortFormWithPlus = ExtraContentLambdas.appendShortFormWithPlus;
        third = new ComposableLambda(1841797830, appendShortFormWithPlus, false);
    }
}
