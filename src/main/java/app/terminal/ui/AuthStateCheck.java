/*
 * A one-step suspend lambda that reports whether the AppThemeMode it receives is a RunningState. e
 * calls m to build a fresh instance holding the argument in pendingResult, then runs p on that
 * instance, which returns the Boolean.
 */
package app.terminal.ui;

import app.mesh.AppThemeMode;
import app.mesh.RunningState;

public final class AuthStateCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object pendingResult;

    public AuthStateCheck(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((AuthStateCheck) m((AppThemeMode) obj, (kotlin.coroutines.Continuation) obj2)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        AuthStateCheck authStateCheck = new AuthStateCheck(2, continuation);
        authStateCheck.pendingResult = obj;
        return authStateCheck;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        // A null pendingResult yields false, since instanceof is false for null.
        return (AppThemeMode) pendingResult instanceof RunningState;
    }
}
