/*
 * Acts as the click action that SyncSectionContent remembers when there is no outcome and
 * initialSetup is false. a() follows the same order as SyncStartAction: it sets busyState true and
 * passes toggleState and false to f5.d_2.t before building the task. The task is a
 * DeviceSyncCoroutine, which gets no result or message holder because this class has none. The
 * value F_2.w returns for the scope and task goes into jobState.
 */
package app.status;

import G4.F_2;
import G4.v0_2;

import app.vault.crypto.VaultRotator;

import g1.a0_2;

import kotlin.Unit;

import v0.V_2;
import v0.Z_2;

public final class SyncStopAction implements kotlin.jvm.functions.Function0 {
    public final L4.c_2 scope;
    public final V_2 busyState;
    public final V_2 toggleState;
    public final VaultRotator rotator;
    public final V_2 newPasswordState;
    public final V_2 currentPasswordState;
    public final a0_2 sink;
    public final V_2 progressState;
    public final V_2 countState;
    public final V_2 detailState;
    public final Z_2 counter;
    public final V_2 outcomeState;
    public final V_2 confirmPasswordState;
    public final V_2 jobState;

    public SyncStopAction(L4.c_2 scope, V_2 busyState, V_2 toggleState, VaultRotator rotator,
            V_2 newPasswordState, V_2 currentPasswordState, a0_2 sink, V_2 progressState, V_2 countState,
            V_2 detailState, Z_2 counter, V_2 outcomeState, V_2 confirmPasswordState, V_2 jobState) {
        this.scope = scope;
        this.busyState = busyState;
        this.toggleState = toggleState;
        this.rotator = rotator;
        this.newPasswordState = newPasswordState;
        this.currentPasswordState = currentPasswordState;
        this.sink = sink;
        this.progressState = progressState;
        this.countState = countState;
        this.detailState = detailState;
        this.counter = counter;
        this.outcomeState = outcomeState;
        this.confirmPasswordState = confirmPasswordState;
        this.jobState = jobState;
    }

    @Override
    public final Object a() {
        V_2 busyState = this.busyState;
        busyState.setValue(Boolean.TRUE);
        V_2 toggleState = this.toggleState;
        f5.d_2.t(toggleState, false);
        // The coroutine receives every holder given to this class except jobState, with
        // newPasswordState placed ahead of currentPasswordState in its argument list.
        DeviceSyncCoroutine task = new DeviceSyncCoroutine(this.rotator, this.newPasswordState,
                this.currentPasswordState, this.sink, this.progressState, this.countState, this.detailState,
                this.counter, this.outcomeState, this.confirmPasswordState, toggleState, busyState, null);
        v0_2 job = F_2.w(this.scope, null, null, task, 3);
        this.jobState.setValue(job);
        return Unit.INSTANCE;
    }
}
