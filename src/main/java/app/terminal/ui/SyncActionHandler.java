/*
 * Single Function1 class that acts on a CloudMetaSource in three ways, chosen by variant. Variant
 * 0 upserts the given snippet. Variant 1 deletes a snippet by id locally and then may queue a
 * cloud delete. Any other variant tests a PendingPush and returns a Boolean. The two factories
 * build only variants 0 and 1, so the test variant must be made through the constructor.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.HostCacheStore;
import ai.mainfunc.terminal.data.sync.PendingPush;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;
import ai.mainfunc.terminal.data.sync.dto.SyncAction;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$Delete;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$DeleteNote;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$SetSettings;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$Upsert;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$UpsertNote;

import android.util.Log;

import app.sync.Ready;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Обработчики синхронизации сниппетов: сохранение, удаление и проверка отложенных push'ей.
 */
public final class SyncActionHandler implements Function1<Object, Object> {
    public final int variant;
    public final CloudMetaSource source;

    /**
     * variant selects the branch in invoke; every value other than 0 and 1 goes to the PendingPush
     * test.
     */
    public SyncActionHandler(CloudMetaSource cloudMetaSource, int i) {
        this.variant = i;
        this.source = cloudMetaSource;
    }

    public static SyncActionHandler forUpsert(CloudMetaSource cloudMetaSource) {
        return new SyncActionHandler(cloudMetaSource, 0);
    }

    public static SyncActionHandler forDelete(CloudMetaSource cloudMetaSource) {
        return new SyncActionHandler(cloudMetaSource, 1);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                CloudSnippet it = (CloudSnippet) obj;
                AtomicBoolean syncFlag = SyncActions.syncRunning;
                Intrinsics.checkNotNullParameter(it, "it");
                // Passes the snippet straight to the source. A null argument has already thrown at
                // the check above.
                this.source.upsertSnippet(it);
                return Unit.INSTANCE;
            case 1:
                String id = (String) obj;
                AtomicBoolean syncFlag2 = SyncActions.syncRunning;
                Intrinsics.checkNotNullParameter(id, "it");
                // удаляем сниппет локально, затем в облаке, если оно включено
                J4.N_2 state = this.source.state;
                Object value = state.getValue();
                Ready ready;
                // The delete works only when the current state is Ready. In any other state,
                // nothing is removed, cached, logged or queued.
                if (value instanceof Ready) {
                    ready = (Ready) value;
                } else {
                    ready = null;
                }
                if (ready != null) {
                    ArrayList list = new ArrayList<>();
                    Iterator iterator = ready.snippets.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // Keeps every snippet whose id differs, so all entries that share the id
                        // are dropped. If none match, the list is rebuilt unchanged and is still
                        // saved and queued.
                        if (!Intrinsics.areEqual(((CloudSnippet) next).id, id)) {
                            list.add(next);
                        }
                    }
                    // Built with Ready.copy$default from the filtered list; this updated value is
                    // also what the cache saves below.
                    Ready updated = Ready.copy$default(ready, null, list, null, false, 119);
                    state.k(null, updated);
                    HostCacheStore cache = this.source.cache;
                    // A null cache skips persistence, but the delete still goes ahead.
                    if (cache != null) {
                        cache.save(updated);
                    }
                    Log.i("Terminal.SyncRepo", "Local delete snippet id:".concat(id));
                    // The local delete has already happened at this point. The cloud step only
                    // queues a Delete action for the snippet id, and the log marks the local-only
                    // case.
                    if (!this.source.isCloudSyncEnabled()) {
                        Log.d("Terminal.SyncRepo", "Skipping cloud delete snippet id:" + id + " (local-only)");
                    } else {
                        this.source.enqueue("snippet", id, new SyncAction$Delete("snippet", id), true);
                    }
                }
                return Unit.INSTANCE;
            default:
                PendingPush it2 = (PendingPush) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                SyncAction syncAction = it2.action;
                // Upsert, UpsertNote and DeleteNote payloads are turned into strings before
                // matchesId, while SetSettings passes its payload as is. Any other action type,
                // including SyncAction$Delete, returns false.
                if (syncAction instanceof SyncAction$Upsert) {
                    return CloudMetaSource.matchesId(((SyncAction$Upsert) syncAction).payload.toString());
                }
                if (syncAction instanceof SyncAction$SetSettings) {
                    return CloudMetaSource.matchesId(((SyncAction$SetSettings) syncAction).payload);
                }
                if (syncAction instanceof SyncAction$UpsertNote) {
                    return CloudMetaSource.matchesId(((SyncAction$UpsertNote) syncAction).payload.toString());
                }
                if (syncAction instanceof SyncAction$DeleteNote) {
                    return CloudMetaSource.matchesId(((SyncAction$DeleteNote) syncAction).payload.toString());
                }
                return false;
        }
    }
}
