/*
 * Reconciles an in-memory draft cache with the sessions held in drafts, as a coroutine body. It
 * first keeps in cache.c only the epochs of the listed sessions. Then, for each terminal session
 * not yet cached, it loads the stored draft and caches a DraftBuilder filled from it. create
 * passes the three captured references to a fresh instance, and invoke runs invokeSuspend on that
 * instance.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.DraftRecord;
import app.terminal.storage.DraftStore;
import app.terminal.storage.PrefKeys;
import app.terminal2.Session2;
import app.terminal2.TerminalSession;
import D4.o_2;
import g4.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import F0.A_2;
import terminal.keys.InputHistory;
import terminal.keys.TerminalComposablesKt;
import tmux.x_2;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import editor.commands.z_2;
import kotlin.jvm.functions.Function2;
import v0.V_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Drops cached drafts of sessions that are gone and loads the stored draft of each terminal session not cached yet. */
public final class DraftSyncCoroutine extends SuspendLambda implements Function2 {
    public final A_2 cache;
    public final V_2 drafts;
    public final DraftStore repository;

    public DraftSyncCoroutine(A_2 entryCache, V_2 mutableState, DraftStore draftStore, Continuation continuation) {
        super(2, continuation);
        this.cache = entryCache;
        this.drafts = mutableState;
        this.repository = draftStore;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new DraftSyncCoroutine(this.cache, this.drafts, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DraftSyncCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.e(result);
        AtomicBoolean syncFlag = SyncActions.SyncFlag;
        A_2 entryCache = this.cache;
        // An empty session list leaves the set empty, so retainAll then clears cache.c.
        Iterator it = ((List) this.drafts.getValue()).iterator();
        Collection linkedHashSet = new LinkedHashSet();
        while (it.hasNext()) {
            linkedHashSet.add(new Long(((Session2) it.next()).getEpoch()));
        }
        entryCache.c.retainAll(linkedHashSet);
        // Only TerminalSession items are loaded. Other items in the list count only for the
        // pruning above.
        ArrayList terminalSessions = new ArrayList();
        for (Object next : (List) this.drafts.getValue()) {
            if (next instanceof TerminalSession) {
                terminalSessions.add(next);
            }
        }
        for (TerminalSession terminalSession : (ArrayList<TerminalSession>) terminalSessions) {
            if (!this.cache.containsKey(new Long(terminalSession.id))) {
                String key = terminalSession.description;
                // A session without a description gets no key and is skipped. It stays uncached,
                // so every later run checks it again.
                if (key != null) {
                    DraftStore.Companion.getClass();
                    key = PrefKeys.draftKey(key, terminalSession.endpoint);
                    DraftRecord draftRecord = this.repository.loadDraft(key);
                    // Missing or empty drafts are not cached either, so the store is queried again
                    // for that session on each run.
                    if (draftRecord != null && !draftRecord.isEmpty()) {
                        DraftBuilder DRAFT_BUILDER = new DraftBuilder();
                        InputHistory inputHistory = DRAFT_BUILDER.history;
                        List getNonBlankEntriesCopy = draftRecord.drafts;
                        inputHistory.setEntries(getNonBlankEntriesCopy);
                        DRAFT_BUILDER.setHistoryIndex(inputHistory.countNonBlank());
                        String liveText = draftRecord.live;
                        // The field is set only when o_2.R0 returns false for the live text. For
                        // "ls", the length 2 is passed twice to x_2.b.
                        if (!o_2.R0(liveText)) {
                            int length = liveText.length();
                            DRAFT_BUILDER.setFieldValue(new z_2(liveText, 4, x_2.b(length, length)));
                        }
                        // This runs after the live text is applied, so it combines the restored
                        // field text with the non-blank history entries.
                        DRAFT_BUILDER.joinedKeys = TerminalComposablesKt.joinKeys(DRAFT_BUILDER.getFieldValue().a.a, inputHistory.getNonBlankEntries());
                        this.cache.put(new Long(terminalSession.id), DRAFT_BUILDER);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
