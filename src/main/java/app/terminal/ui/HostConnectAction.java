/*
 * A callback that either starts a connection or falls back to saving the host. It reads the
 * current host string and selection from their state holders. When autoConnect is set, nothing is
 * busy and a selection exists, it marks itself as connecting and hands a SettingsApplier to
 * G4.F_2.w on the captured scope. Otherwise it saves the host under hostLabel and clears the
 * loading, user and error states.
 */
package app.terminal.ui;

import android.content.Context;
import app.ellerio.SelectionRange;
import app.terminal2.TerminalSession;

public final class HostConnectAction implements kotlin.jvm.functions.Function0 {
    public final boolean autoConnect;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final v0.V_2 connecting;
    public final v0.N0_2 hostState;
    public final v0.N0_2 selectionState;
    public final v0.N0_2 busyState;
    public final TerminalSession session;
    public final Context context;
    public final String hostLabel;
    public final v0.V_2 loadingState;
    public final v0.V_2 userState;
    public final v0.V_2 errorState;

    public HostConnectAction(boolean z, kotlinx.coroutines.CoroutineScope coroutineScope, v0.V_2 mutableState, v0.N0_2 hostState, v0.N0_2 selectionState, v0.N0_2 busyState, TerminalSession terminalSession, Context context, String str, v0.V_2 mutableState2, v0.V_2 mutableState3, v0.V_2 mutableState4) {
        this.autoConnect = z;
        this.scope = coroutineScope;
        this.connecting = mutableState;
        this.hostState = hostState;
        this.selectionState = selectionState;
        this.busyState = busyState;
        this.session = terminalSession;
        this.context = context;
        this.hostLabel = str;
        this.loadingState = mutableState2;
        this.userState = mutableState3;
        this.errorState = mutableState4;
    }

    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        v0.V_2 mutableState = connecting;
        // While connecting holds true the whole call does nothing, so repeated invocations cannot
        // start a second SettingsApplier.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            String str = (String) hostState.getValue();
            SelectionRange selectionRange = (SelectionRange) selectionState.getValue();
            Context context = this.context;
            v0.V_2 mutableState2 = loadingState;
            v0.V_2 mutableState3 = userState;
            boolean z = autoConnect;
            String str2 = hostLabel;
            v0.V_2 mutableState4 = errorState;
            if (z && !((Boolean) busyState.getValue()).booleanValue() && selectionRange != null) {
                // This is set before the work is handed off, so an invocation arriving in between
                // already sees connecting as true. The same holder is also given to
                // SettingsApplier.
                mutableState.setValue(Boolean.TRUE);
                SettingsApplier settingsApplier = new SettingsApplier(session, selectionRange, str, context, str2, selectionState, mutableState2, mutableState3, mutableState4, mutableState, null);
                G4.F_2.w(scope, null, null, settingsApplier, 3);
            } else {
                // This branch is taken when autoConnect is off, busyState is true or the selection
                // is null. connecting is left unchanged here.
                SyncActions.saveHost(context, str2, str);
                SyncActions.clearPending(mutableState2, mutableState3, mutableState4);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
