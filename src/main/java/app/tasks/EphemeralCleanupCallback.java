/*
 * Follow-up step after an ephemeral command cleanup. It acts only if the app's session epoch still
 * equals the one captured at start and the session has not ended. A delete key left in commandRef
 * is handed to a new RemoteCommandJob for hostId, and a pending EphemeralDeleteAsk left in
 * resultRef is passed to app.stateFlow.
 */
package app.tasks;

import ai.mainfunc.terminal.App;

import app.terminal.ui.EphemeralDeleteAsk;

import java.util.concurrent.atomic.AtomicReference;

public final class EphemeralCleanupCallback implements kotlin.jvm.functions.Function1 {
    public final long startedAt;
    public final App app;
    public final AtomicReference commandRef;
    public final AtomicReference resultRef;
    public final String hostId;

    public EphemeralCleanupCallback(
            long startedAt,
            App app,
            AtomicReference commandRef,
            AtomicReference resultRef,
            String hostId
    ) {
        this.startedAt = startedAt;
        this.app = app;
        this.commandRef = commandRef;
        this.resultRef = resultRef;
        this.hostId = hostId;
    }

    @Override
    public final Object f(Object p1) {
        long startedAt = this.startedAt;
        App app = this.app;
        AtomicReference commandRef = this.commandRef;
        AtomicReference resultRef = this.resultRef;
        String hostId = this.hostId;
        // only act if the session is still the one that started the update
        if (startedAt == app.getSettings().session.epoch && !app.getSettings().session.ended) {
            String deleteKey = (String) commandRef.get();
            // Either reference may be null, and each one is acted on independently of the other.
            if (deleteKey != null) {
                G4.F_2.w(app.appScope, null, null, new RemoteCommandJob(app, hostId, deleteKey, null), 3);
            }

            EphemeralDeleteAsk pendingAsk = (EphemeralDeleteAsk) resultRef.get();
            if (pendingAsk != null) {
                J4.N_2 flow = app.stateFlow;
                flow.k(null, pendingAsk);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
