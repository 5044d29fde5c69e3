/*
 * A no-argument callback that calls AppUtilsKt.startLoadingIfIdle with the captured scope, visible
 * state and session manager, then returns Unit.
 */
package app.terminal.ui;

import app.auth.SessionManager;
import app.forms.AppUtilsKt;

public final class DismissAction2 implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final L4.c_2 scope;
    public final v0.V_2 visibleState;
    public final SessionManager controller;

    public DismissAction2(L4.c_2 taskScope, v0.V_2 mutableState, SessionManager sessionManager, int i) {
        this.mode = i;
        this.scope = taskScope;
        this.visibleState = mutableState;
        this.controller = sessionManager;
    }

    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        // Both branches make the identical call, so the value of mode does not change what
        // happens.
        switch (mode) {
            case 0:
                AppUtilsKt.startLoadingIfIdle(scope, visibleState, controller);
                return kotlin.Unit.INSTANCE;
            default:
                AppUtilsKt.startLoadingIfIdle(scope, visibleState, controller);
                return kotlin.Unit.INSTANCE;
        }
    }
}
