/*
 * Two ComposableLambda instances are created once at class load, wrapping the accountRequest1 and
 * accountRequest2 content lambdas with fixed integer keys.
 */
package app.terminal.ui;

import composable.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda first;
    public static final ComposableLambda second;

    static {
        ContentLambdas accountRequest1 = ContentLambdas.accountRequest1;
        first = new ComposableLambda(-1737722169, accountRequest1, false);
        ContentLambdas accountRequest2 = ContentLambdas.accountRequest2;
        second = new ComposableLambda(-268226497, accountRequest2, false);
    }
}
