/*
 * Continuation object for App.shutdownServices: on resume it stores the result, sets the top bit
 * of manager, and calls shutdownServices again with itself so the suspended call can carry on.
 */
package app.tasks;

import ai.mainfunc.terminal.App;

public final class AppSuspendContinuation extends n4.c_2 {
    public App owner;
    public B3.b_2 saved;
    public Object result;
    public int manager;
    public final App app;

    public AppSuspendContinuation(App app, n4.c_2 completion) {
        super(completion);
        this.app = app;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // the sign bit marks the continuation as resumed
        this.manager |= 0x80000000;
        return App.shutdownServices(this.app, this);
    }
}
