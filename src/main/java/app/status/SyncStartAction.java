/*
 * Acts as the click action that SyncSectionContent remembers for the initial-setup case. a() first
 * sets busyState true and passes toggleState and false to f5.d_2.t. It then builds a
 * DeviceRegisterCoroutine over the rotator, sink, counter and every state holder it was given
 * except jobState. Finally it stores the value F_2.w returns for the scope and task in jobState.
 */
package app.status;

import G4.F_2;
import G4.v0_2;

import app.vault.crypto.VaultRotator;

import g1.a0_2;

import kotlin.Unit;

import v0.V_2;
import v0.Z_2;

public final class SyncStartAction implements kotlin.jvm.functions.Function0 {
    public final L4.c_2 scope;
    public final V_2 busyState;
    public final V_2 toggleState;
    public final VaultRotator rotator;
    public final V_2 currentPasswordState;
    public final V_2 newPasswordState;
    public final a0_2 sink;
    public final V_2 progressState;
    public final V_2 countState;
    public final V_2 detailState;
    public final Z_2 counter;
    public final V_2 resultState;
    public final V_2 messageState;
    public final V_2 outcomeState;
    public final V_2 confirmPasswordState;
    public final V_2 jobState;

    public SyncStartAction(L4.c_2 scope, V_2 busyState, V_2 toggleState, VaultRotator rotator,
            V_2 currentPasswordState, V_2 newPasswordState, a0_2 sink, V_2 progressState, V_2 countState,
            V_2 detailState, Z_2 counter, V_2 resultState, V_2 messageState, V_2 outcomeState,
            V_2 confirmPasswordState, V_2 jobState) {
        this.scope = scope;
        this.busyState = busyState;
        this.toggleState = toggleState;
        this.rotator = rotator;
        this.currentPasswordState = currentPasswordState;
        this.newPasswordState = newPasswordState;
        this.sink = sink;
        this.progressState = progressState;
        this.countState = countState;
        this.detailState = detailState;
        this.counter = counter;
        this.resultState = resultState;
        this.messageState = messageState;
        this.outcomeState = outcomeState;
        this.confirmPasswordState = confirmPasswordState;
        this.jobState = jobState;
    }

    @Override
    public final Object a() {
        V_2 busyState = this.busyState;
        // Busy is set before the coroutine exists. Both enabled checks in SyncSectionContent
        // require busy to be false, so the control turns disabled on the next composition, even
        // before the task has done anything.
        busyState.setValue(Boolean.TRUE);
        V_2 toggleState = this.toggleState;
        f5.d_2.t(toggleState, false);
        DeviceRegisterCoroutine task = new DeviceRegisterCoroutine(this.rotator, this.currentPasswordState,
                this.newPasswordState, this.sink, this.progressState, this.countState, this.detailState, this.counter,
                this.resultState, this.messageState, this.outcomeState, this.confirmPasswordState, toggleState,
                busyState, null);
        // F_2.w receives the scope, two nulls, the task and 3. Its return value goes into
        // jobState, the one holder the coroutine itself is not given.
        v0_2 job = F_2.w(this.scope, null, null, task, 3);
        this.jobState.setValue(job);
        return Unit.INSTANCE;
    }
}
