/*
 * One callback class with two unrelated jobs selected by kind. Kind 0 receives a list scope and
 * adds the active downloads section and then the history section, each with a header and only when
 * its list has items. Kind 1 receives a Boolean choice. With no pending dismiss events, it reports
 * the choice and clears loading. Otherwise, unless the enabled flag is already set, it builds an
 * AttachmentUploadCoroutine, hands it to G4.F_2.w and keeps the result in ScreenState.uploadJob.
 * For kind 0 the field names mislead: $coroutineScope holds a mutable state, $starter a
 * DownloadRunner and $device a device name.
 */
package app.ui;

import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import app.downloads.UploadStarter;
import app.terminal.ui.AttachmentUploadCoroutine;
import app.terminal.ui.ScreenState;
import app.terminal2.TerminalSession;

import android.content.Context;

import java.util.List;

public final class LazyListBuilder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object $activeItems;
    public final Object $currentOnContinuationChange;
    public final Object $coroutineScope;
    public final Context $context;
    public final String $filterQuery;
    public final Object $starter;
    public final Object $device;
    public final TransferTracker $callback;

    /**
     * Fixes kind 1 and fills every field; the TransferTracker is passed on to the upload
     * coroutine.
     */
    public LazyListBuilder(ScreenState screenState, kotlin.jvm.functions.Function1 function1, kotlinx.coroutines.CoroutineScope coroutineScope, Context context, String str, UploadStarter uploadStarter, TerminalSession terminalSession, TransferTracker transferTracker) {
        this.kind = 1;
        this.$activeItems = screenState;
        this.$currentOnContinuationChange = function1;
        this.$coroutineScope = coroutineScope;
        this.$context = context;
        this.$filterQuery = str;
        this.$starter = uploadStarter;
        this.$device = terminalSession;
        this.$callback = transferTracker;
    }

    /**
     * Fixes kind 0. historyItems lands in $currentOnContinuationChange, which is where f reads it
     * back.
     */
    public LazyListBuilder(List activeItems, List historyItems, TransferTracker transferTracker, v0.V_2 mutableState, DownloadRunner downloadRunner, Context context, String str, String deviceName) {
        this.kind = 0;
        this.$activeItems = activeItems;
        this.$currentOnContinuationChange = historyItems;
        this.$callback = transferTracker;
        this.$coroutineScope = mutableState;
        this.$starter = downloadRunner;
        this.$context = context;
        this.$filterQuery = str;
        this.$device = deviceName;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // Builds the active and history sections of the download list.
                    d0.h_2 scope = (d0.h_2) obj;
                    List active = (List) this.$activeItems;
                    boolean empty = active.isEmpty();
                    TransferTracker tracker = this.$callback;
                    v0.V_2 state = (v0.V_2) this.$coroutineScope;
                    DownloadRunner runner = (DownloadRunner) this.$starter;
                    Context context = this.$context;
                    String query = this.$filterQuery;
                    // An empty active list adds neither a header nor rows, so the history header
                    // can end up first.
                    if (!empty) {
                        d0.h_2.r0(scope, "active-header", ListHeaders.activeHeader, 2);
                        // Index 0 marks the active section here and 1 marks history below; both
                        // the key and the content-type objects receive it.
                        ItemKey key = new ItemKey(0);
                        int size = active.size();
                        IndexedItemKey indexedKey = new IndexedItemKey(key, 0, active);
                        ItemContentType contentType = new ItemContentType(0, active);
                        ActiveItemContent content = new ActiveItemContent(active, tracker, state, runner, context, query);
                        scope.s0(size, indexedKey, contentType, new D0.d_2(-632812321, content, true));
                    }
                    List history = (List) this.$currentOnContinuationChange;
                    if (!history.isEmpty()) {
                        d0.h_2.r0(scope, "history-header", ListHeaders.historyHeader, 2);
                        ItemKey key = new ItemKey(1);
                        int size = history.size();
                        IndexedItemKey indexedKey = new IndexedItemKey(key, 1, history);
                        ItemContentType contentType = new ItemContentType(1, history);
                        String device = (String) this.$device;
                        // History rows also receive the device name, which active rows do not,
                        // along with the same tracker, state, runner, context and query.
                        HistoryItemContent content = new HistoryItemContent(history, context, device, state, runner, query, tracker);
                        scope.s0(size, indexedKey, contentType, new D0.d_2(-632812321, content, true));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Boolean value = (Boolean) obj;
                    // A null argument throws NullPointerException here while unboxing.
                    boolean booleanValue = value;
                    ScreenState screenState = (ScreenState) this.$activeItems;
                    F0.x_2 dismissEvents = screenState.dismissEvents;
                    boolean empty = dismissEvents.isEmpty();
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.$currentOnContinuationChange;
                    // With nothing queued, the choice goes straight to the callback and no
                    // AttachmentUploadCoroutine is built.
                    if (empty) {
                        onChange.f(value);
                        screenState.setLoading(false);
                    } else {
                        v0.c0_2 enabled = screenState.enabled;
                        // Only one upload run at a time.
                        if (!(Boolean) enabled.getValue()) {
                            // The flag is set before the coroutine is handed off, so a later call
                            // made while it is still true is ignored without calling onChange.
                            enabled.setValue(Boolean.TRUE);
                            // Completions from an earlier run are dropped before the new run is
                            // prepared.
                            screenState.completions.clear();
                            z0.b_2 events = dismissEvents.k().c;
                            AttachmentUploadCoroutine coroutine = new AttachmentUploadCoroutine(events, screenState, onChange, booleanValue, this.$context, this.$filterQuery, (UploadStarter) this.$starter, (TerminalSession) this.$device, this.$callback, null);
                            screenState.uploadJob = G4.F_2.w((kotlinx.coroutines.CoroutineScope) this.$coroutineScope, null, null, coroutine, 3);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
