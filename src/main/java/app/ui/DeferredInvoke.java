/*
 * Wraps a one-argument handler and a StartupCommand into a no-argument call, so the command
 * reaches the handler later, when a() runs; the object holds no other state.
 */
package app.ui;

import app.terminal.ui.StartupCommand;

public final class DeferredInvoke implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final kotlin.jvm.functions.Function1 handler;
    public final StartupCommand kind;

    public DeferredInvoke(kotlin.jvm.functions.Function1 function1, StartupCommand startupCommand, int i) {
        this.classId = i;
        this.handler = function1;
        this.kind = startupCommand;
    }

    @Override
    public final Object a() {
        // Every branch, default included, makes the same call, so a() passes kind to handler and
        // returns kotlin.Unit.INSTANCE whatever classId holds.
        switch (this.classId) {
            case 0:
                this.handler.f(this.kind);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.handler.f(this.kind);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.handler.f(this.kind);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.handler.f(this.kind);
                return kotlin.Unit.INSTANCE;
            default:
                this.handler.f(this.kind);
                return kotlin.Unit.INSTANCE;
        }
    }
}
