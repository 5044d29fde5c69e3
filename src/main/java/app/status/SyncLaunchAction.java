/*
 * Serves as a no-argument action that resets sync UI state and starts a SyncCountCoroutine. a()
 * works in a fixed order: it sets the confirmation flag false, marks the run as active and clears
 * any old result and error. It then builds the coroutine from the source, context, sink, callback
 * and the state holders, and stores whatever F_2.w returns for the scope and task in jobState. The
 * coroutine is handed the same running, result, error, progress and detail holders that a() has
 * just set.
 */
package app.status;

import G4.F_2;
import G4.v0_2;

import android.content.Context;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;

import g1.a0_2;

import kotlin.Unit;

import v0.V_2;

public final class SyncLaunchAction implements kotlin.jvm.functions.Function0 {
    public final L4.c_2 scope;
    public final V_2 showConfirmState;
    public final V_2 runningState;
    public final V_2 resultState;
    public final V_2 errorState;
    public final CloudMetaSource source;
    public final V_2 progressState;
    public final a0_2 sink;
    public final kotlin.jvm.functions.Function0 callback;
    public final V_2 detailState;
    public final Context context;
    public final V_2 jobState;

    public SyncLaunchAction(L4.c_2 scope, CloudMetaSource source, Context context, a0_2 sink, kotlin.jvm.functions.Function0 callback,
            V_2 showConfirmState, V_2 runningState, V_2 resultState, V_2 errorState, V_2 progressState,
            V_2 detailState, V_2 jobState) {
        this.scope = scope;
        this.showConfirmState = showConfirmState;
        this.runningState = runningState;
        this.resultState = resultState;
        this.errorState = errorState;
        this.source = source;
        this.progressState = progressState;
        this.sink = sink;
        this.callback = callback;
        this.detailState = detailState;
        this.context = context;
        this.jobState = jobState;
    }

    @Override
    public final Object a() {
        this.showConfirmState.setValue(Boolean.FALSE);
        Boolean bool2 = Boolean.TRUE;
        V_2 runningState = this.runningState;
        runningState.setValue(bool2);
        V_2 resultState = this.resultState;
        // Result and error are cleared before the coroutine is built, so values left by an earlier
        // run do not remain visible while this run is active.
        resultState.setValue(null);
        V_2 errorState = this.errorState;
        errorState.setValue(null);
        V_2 progressState = this.progressState;
        V_2 detailState = this.detailState;
        Context context = this.context;
        CloudMetaSource source = this.source;
        a0_2 sink = this.sink;
        kotlin.jvm.functions.Function0 callback = this.callback;
        SyncCountCoroutine task = new SyncCountCoroutine(source, progressState, sink, errorState, callback, detailState,
                context, resultState, runningState);
        // The returned job is kept in jobState rather than dropped, so it stays reachable through
        // that shared holder after a() returns.
        v0_2 job = F_2.w(this.scope, null, null, task, 3);
        this.jobState.setValue(job);
        return Unit.INSTANCE;
    }
}
