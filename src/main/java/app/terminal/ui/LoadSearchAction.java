/*
 * Builds a no-argument callback that starts a connection search for the captured query. When
 * called, it first clears the loading state. Then, only if the query is non-null and passes the
 * D4.o_2.R0 check, it marks the repository as loading and launches a ConnectMeshRoutine on the
 * repository's scope. Three helper actions built from the captured settings, context and result
 * state are handed to that routine.
 */
package app.terminal.ui;

import android.content.Context;
import app.mesh.ConnectMeshRoutine;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal2.TerminalSessionManager;
import v0.V_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadSearchAction implements kotlin.jvm.functions.Function0 {
    public final String query;
    public final MeshRepository client;
    public final V_2 loadingState;
    public final TerminalSessionManager settings;
    public final long timeoutMillis;
    public final boolean forceRefresh;
    public final Context context;
    public final V_2 resultState;

    /**
     * The constructor takes the timeout first and the context second, which differs from the order
     * the fields are declared in. Callers must follow this parameter order.
     */
    public LoadSearchAction(long j_2, Context context, String str, MeshRepository meshRepository, TerminalSessionManager terminalSessionManager, V_2 mutableState, V_2 mutableState2, boolean z4) {
        this.query = str;
        this.client = meshRepository;
        this.loadingState = mutableState;
        this.settings = terminalSessionManager;
        this.timeoutMillis = j_2;
        this.forceRefresh = z4;
        this.context = context;
        this.resultState = mutableState2;
    }

    @Override
    public final Object a() {
        AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
        // The loading state is cleared before the query is checked. Because of that, a null or
        // rejected query still resets it, even though nothing is launched.
        this.loadingState.setValue(null);
        String str = this.query;
        // A null query, or one that R0 accepts, skips all the work below. In that case the call
        // only returns Unit.
        if (str != null && !D4.o_2.R0(str)) {
            ToggleItemAction toggleItemAction = new ToggleItemAction(this.settings, this.timeoutMillis, this.forceRefresh);
            LaunchAction2 launchAction = new LaunchAction2(this.context, 2);
            ResetStateAction resetStateAction = new ResetStateAction(17, this.resultState);
            MeshRepository meshRepository = this.client;
            // The repository's loading flag is set to true before the routine is created and
            // launched. The flag is therefore already raised when the coroutine starts.
            meshRepository.loading.z(true);
            ConnectMeshRoutine connectMeshRoutine = new ConnectMeshRoutine(meshRepository, str, toggleItemAction, launchAction, resetStateAction, null);
            // The routine runs on meshRepository.scope, so its lifetime follows that scope rather
            // than this callback.
            G4.F_2.w(meshRepository.scope, null, null, connectMeshRoutine, 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
