/*
 * Renders one LazyColumn item per call from the item scope, index, Composer and change flags:
 * variant 0 draws a download row for a DownloadTask, and variant 1 a host row for a RecentEntry.
 * Each call first checks whether its inputs changed and skips when the composer allows it.
 * Otherwise it reads the item at the index and builds its click actions, keeping each in the
 * composer's remembered slot and rebuilding it only when its keys changed or the slot is empty.
 * The Object slots change type per variant, as set by the constructor.
 */
package app.ui;

import C.HostViewsKt;
import C.RecentEntry;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import app.downloads.DownloadRunner;
import app.downloads.DownloadTask;
import app.downloads.FailedState;
import app.downloads.TransferTracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import func.types.Function4;
import app.terminal2.SftpSession;
import app.terminal2.TabEventClosed;
import androidx.compose.runtime.MutableState;
import v4.Lambda;
import app.thumbnail.ThumbnailCache;

public final class HostListContent extends Lambda implements Function4 {
    public final Object $context;
    public final List $items;
    public final Object $name;
    public final Object $onSelect;
    public final Object $query;
    public final MutableState $state;
    public final Object $callback;
    public final int $r8$classId;

    public HostListContent(List list, Context context, String str, MutableState mutableState, DownloadRunner downloadRunner, String str2, TransferTracker transferTracker) {
        // Arity 4 matches l's scope, index, composer and flags. In this variant $query and $name
        // are Strings, $callback is the DownloadRunner, $onSelect the TransferTracker, and $state
        // a MutableState holding the session list.
        super(4);
        this.$r8$classId = 0;
        this.$items = list;
        this.$context = context;
        this.$query = str;
        this.$state = mutableState;
        this.$callback = downloadRunner;
        this.$name = str2;
        this.$onSelect = transferTracker;
    }

    /**
     * In this variant $context is a ThumbnailCache, $query a Function0, $name and $callback are
     * Function2s, and $onSelect is a List passed to each row's open action.
     */
    public HostListContent(List list, ThumbnailCache thumbnailCache, Function0 function0, Function2 function2, Function2 function22, List list2, MutableState mutableState) {
        super(4);
        this.$r8$classId = 1;
        this.$items = list;
        this.$context = thumbnailCache;
        this.$query = function0;
        this.$name = function2;
        this.$callback = function22;
        this.$onSelect = list2;
        this.$state = mutableState;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, Object obj4) {
        switch ($r8$classId) {
            case 0:
                d0.c_2 lazyItemScope = (d0.c_2) obj;
                int intValue = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Compose change flags: the item is skipped when neither the scope nor the index changed
                int changed = (intValue2 & 6) == 0 ? intValue2 | (composer.changed(lazyItemScope) ? 4 : 2) : intValue2;
                if ((intValue2 & 48) == 0) {
                    changed |= composer.changed(intValue) ? 32 : 16;
                }
                // Worked flags: incoming 128 with neither scope nor index changed gives 128|2|16 =
                // 146, and 146 & 147 = 146, so the item is skipped while the composer is skipping.
                // A changed scope sets 4 instead of 2, giving 148 & 147 = 144, and the item
                // recomposes.
                if ((changed & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    DownloadTask downloadTask = (DownloadTask) this.$items.get(intValue);
                    composer.startReplaceGroup(-634847651);
                    MutableState mutableState = this.$state;
                    List list = (List) mutableState.getValue();
                    // The row's closed flag is true only when a session with the task's id is
                    // found in the $state list and its connection flow value is a TabEventClosed.
                    // A session that is not found counts as open.
                    SftpSession sftpSession = DownloadScreens.findSessionById(downloadTask.sessionId, list);
                    boolean z = false;
                    if (sftpSession != null && ((J4.N_2) sftpSession.connectionStateFlow.a).getValue() instanceof TabEventClosed) {
                        z = true;
                    }
                    composer.startReplaceGroup(-1544494668);
                    // The open action is rebuilt only when the task, context or query changed, or
                    // when nothing was remembered yet (the Empty marker).
                    boolean h = composer.changedInstance(downloadTask);
                    Context context = (Context) this.$context;
                    boolean h2 = h | composer.changedInstance(context);
                    String str = (String) this.$query;
                    boolean f = h2 | composer.changed(str);
                    Object K = composer.rememberedValue();
                    v0.P_2 emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (f || K == emptyMarker) {
                        K = new OpenDownloadTask(downloadTask, context, str, 0);
                        composer.updateRememberedValue(K);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1544463609);
                    Function0 function0 = null;
                    // A retry action exists only for failed tasks; otherwise null goes to
                    // downloadRow. Its nested group opens and closes within the same branch, so
                    // the start and end calls stay paired on both paths.
                    if (downloadTask.state instanceof FailedState) {
                        composer.startReplaceGroup(-1544461200);
                        boolean f2 = composer.changed(mutableState) | composer.changedInstance(downloadTask) | composer.changedInstance((DownloadRunner) this.$callback) | composer.changedInstance(context) | composer.changed((String) this.$name);
                        Object K2 = composer.rememberedValue();
                        if (f2 || K2 == emptyMarker) {
                            String str2 = (String) this.$name;
                            MutableState mutableState2 = this.$state;
                            DownloadRunner downloadRunner = (DownloadRunner) this.$callback;
                            Context context2 = (Context) this.$context;
                            K2 = new RetryDownloadAction(downloadTask, downloadRunner, context2, str2, mutableState2, 1);
                            composer.updateRememberedValue(K2);
                        }
                        function0 = (Function0) K2;
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1544443279);
                    // The third action is keyed on the context, the task and the tracker.
                    boolean h3 = composer.changedInstance(context) | composer.changedInstance(downloadTask);
                    TransferTracker transferTracker = (TransferTracker) this.$onSelect;
                    boolean h4 = h3 | composer.changedInstance(transferTracker);
                    Object K3 = composer.rememberedValue();
                    if (h4 || K3 == emptyMarker) {
                        K3 = new DownloadTaskAction(context, downloadTask, transferTracker, 1);
                        composer.updateRememberedValue(K3);
                    }
                    composer.endReplaceGroup();
                    DownloadScreens.downloadRow(downloadTask, z, (Function0) K, function0, (Function0) K3, composer, 0);
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            default:
                d0.c_2 lazyItemScope2 = (d0.c_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                int changed2 = (intValue4 & 6) == 0 ? intValue4 | (composer2.changed(lazyItemScope2) ? 4 : 2) : intValue4;
                if ((intValue4 & 48) == 0) {
                    changed2 |= composer2.changed(intValue3) ? 32 : 16;
                }
                if ((changed2 & 147) == 146 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    RecentEntry recentEntry = (RecentEntry) this.$items.get(intValue3);
                    composer2.startReplaceGroup(-730981586);
                    composer2.startReplaceGroup(253524847);
                    // A host row's open action is keyed on the $onSelect list and the entry, and
                    // it also receives $state.
                    boolean h5 = composer2.changedInstance((List) this.$onSelect) | composer2.changedInstance(recentEntry);
                    Object K4 = composer2.rememberedValue();
                    if (h5 || K4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        K4 = new OpenDownloadTask((List) this.$onSelect, recentEntry, this.$state, 1);
                        composer2.updateRememberedValue(K4);
                    }
                    composer2.endReplaceGroup();
                    // HostRow receives the thumbnail cache and the three stored functions
                    // unchanged; only the open action is built per item.
                    HostViewsKt.HostRow(recentEntry, (ThumbnailCache) this.$context, (Function0) this.$query, (Function2) this.$name, (Function2) this.$callback, (Function0) K4, composer2, 0);
                    composer2.endReplaceGroup();
                }
                break;
        }
        // Both variants end here, whether the item was skipped or drawn.
        return Unit.INSTANCE;
    }
}
