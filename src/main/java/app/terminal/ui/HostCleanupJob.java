/*
 * Runs as a coroutine body that turns a HostConfig into a CloudHost through HostDraft, hands it to
 * TerminalSessionManager.syncHost, and then clears three shared state holders. invoke builds a
 * fresh copy through create and runs invokeSuspend at once. Each call therefore gets its own
 * continuation while sharing the same repository, host and state objects.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.TerminalSessionManager;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import hosts.HostConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HostCleanupJob extends SuspendLambda implements Function2 {

    public final HostDraft repository;

    public final HostConfig hostId;

    public final TerminalSessionManager syncManager;

    public final v0.V_2 loadingState;

    public final v0.V_2 errorState;

    public final v0.V_2 resultState;

    public HostCleanupJob(HostDraft repository, HostConfig hostId, TerminalSessionManager syncManager, v0.V_2 loadingState, v0.V_2 errorState, v0.V_2 resultState, Continuation continuation) {
        // The arity 2 given to SuspendLambda matches the scope and continuation that invoke takes.
        super(2, continuation);
        this.repository = repository;
        this.hostId = hostId;
        this.syncManager = syncManager;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HostCleanupJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        v0.V_2 mutableState = this.errorState;
        v0.V_2 mutableState2 = this.resultState;
        return new HostCleanupJob(repository, hostId, syncManager, loadingState, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so nothing below runs on a failed
        // result.
        ResultKt.throwOnFailure(obj);
        CloudHost host = repository.toCloudHost(hostId);
        // When toCloudHost returns null no sync happens, but the three states below are still
        // cleared.
        if (host != null) {
            syncManager.syncHost(host);
        }
        // Static read that loads SharedFlags; the value itself is not used
        AtomicBoolean sharedFlag = SharedFlags.flag;
        // The states are cleared in the order loading, error, result, and all three end as null
        // after each run.
        loadingState.setValue(null);
        errorState.setValue(null);
        resultState.setValue(null);
        return Unit.INSTANCE;
    }
}
