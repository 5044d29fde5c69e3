package app.terminal.ui;

import app.mesh.AppThemeMode;
import app.mesh.RunningState;

public final class AuthStateCheck extends n4.i_2 implements u4.e_2 {
    public Object pendingResult;

    public AuthStateCheck(int i, l4.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((AuthStateCheck) m((AppThemeMode) obj, (l4.c_2) obj2)).p(g4.z_2.a);
    }

    @Override
    public final l4.c_2 m(Object obj, l4.c_2 continuation) {
        AuthStateCheck authStateCheck = new AuthStateCheck(2, continuation);
        authStateCheck.pendingResult = obj;
        return authStateCheck;
    }

    /**
     * Returns true only if the value given to m is a RunningState; null gives false. e always
     * passes the unit value here.
     */
    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        return (AppThemeMode) pendingResult instanceof RunningState;
    }
}
