/*
 * Function0 over a MeshRepository with two modes chosen by variant. Mode 0 clears the unread marks
 * of the active inbox stored in SharedPreferences, then pushes the result into the repository's
 * in-memory pending state and published snapshot, and returns Unit. Any other value builds and
 * returns a new MeshStore from the repository's application context.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.mesh.MeshSecurityInbox;
import ai.mainfunc.terminal.mesh.MeshStore;
import ai.mainfunc.terminal.mesh.MeshRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import serial.Json;

import android.content.Context;
import android.content.SharedPreferences;

public final class MeshInboxProvider implements Function0 {
    public final int variant;
    public final MeshRepository store;

    public MeshInboxProvider(MeshRepository meshRepository, int variant) {
        this.variant = variant;
        this.store = meshRepository;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    MeshRepository meshRepository = store;
                    // The lock is held across the read, the write-back and the snapshot update, so
                    // code that also locks stateLock never sees the stored inbox and the in-memory
                    // state disagree partway through.
                    synchronized (meshRepository.stateLock) {
                        String activeCogenId = meshRepository.activeCogenId;
                        // This runs only when the active id is non-empty and pendingState has no
                        // activeId yet.
                        if (activeCogenId.length() != 0 && (String) meshRepository.pendingState.activeId == null) {
                            SharedPreferences prefs = meshRepository.appContext.getSharedPreferences("mesh-security-events", 0);
                            // Each inbox is stored as JSON under "inbox:" followed by the id. A
                            // missing entry leaves both storage and memory unchanged.
                            String raw = prefs.getString("inbox:".concat(activeCogenId), null);
                            if (raw != null) {
                                Json json = Json.DEFAULT;
                                MeshSecurityInbox.Companion companion = MeshSecurityInbox.Companion;
                                MeshSecurityInbox inbox = (MeshSecurityInbox) json.decode(raw, companion.serializer());
                                // commit() writes synchronously, and a failed write throws
                                // IllegalStateException. Memory is therefore only updated after
                                // the cleared inbox has been saved.
                                if (!prefs.edit()
                                        .putString("inbox:".concat(activeCogenId),
                                        json.encode(companion.serializer(), MeshSecurityInbox.withoutUnread(inbox))).commit()) {
                                    throw new IllegalStateException("Check failed.");
                                }
                                // The cleared inbox is restored tagged with the repository's
                                // current generation value. The snapshot is then republished so
                                // the published copy matches pendingState.
                                meshRepository.pendingState.restoreInbox(activeCogenId, meshRepository.generation.get(), MeshSecurityInbox.withoutUnread(inbox));
                                meshRepository.mutableSnapshot.setSnapshot(meshRepository.pendingState.snapshot());
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // checkNotNullExpressionValue throws if appContext is null, before any
                    // MeshStore is constructed.
                    Context appContext = store.appContext;
                    Intrinsics.checkNotNullExpressionValue(appContext, "appCtx");
                    return new MeshStore(appContext);
                }
        }
    }
}
