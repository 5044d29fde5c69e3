/*
 * Packs a dozen callbacks into one Function0, chosen by the int kind. Each constructor stores its
 * arguments in the four generic Object fields, and invoke casts them back by kind, so the slot an
 * argument lands in must match the branch that reads it. Most branches build a task object from
 * their inputs plus a trailing null and pass it, with the scope, two nulls and 3, to G4.F_2.w. The
 * other branches put text on a clipboard handle, forward a rebuilt request or a tab id to a
 * callback, cancel transfers, or write Compose state directly. Every branch returns Unit.INSTANCE.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.PendingPush;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.ui.terminal.CloudHostConfigs;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.account.AccountSession;
import app.auth.SessionManager;
import app.downloads.TransferTracker;
import app.mesh.ApplyTailnetRoutine;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.sync.AccountSyncTask;
import app.terminal.storage.DraftStore;
import app.terminal2.TabItem;
import app.terminal2.TerminalSession;
import android.view.View;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Function0 callbacks selected by {@code kind}. Most of them launch a coroutine
 * on the captured scope; others copy text to the clipboard or forward a value.
 */
public final class ActionRunner implements Function0 {

    /**
     * Generic slots whose meaning depends on the constructor: the kind-10 constructor puts the
     * host item in scope, while the kind-2 constructor puts its L4.c_2 argument there.
     */
    public final Object handle;
    public final Object payload;
    public final Object state;
    public final Object scope;
    /**
     * Selects the branch in invoke. Any value not matched by cases 0 to 11 falls to the
     * account-sync default branch.
     */
    public final int kind;

    // Kind 10: pushes the host of an item to the cloud
    public ActionRunner(HostItem item, AccountSession account, CloudMetaSource syncService, MutableState pending) {
        kind = 10;
        this.scope = item;
        this.state = account;
        this.handle = syncService;
        this.payload = pending;
    }

    // Kind 2: runs a pending action once
    public ActionRunner(L4.c_2 coroutineScope, MutableState status, SessionManager sessionManager, ActionStatusPending pendingAction) {
        kind = 2;
        this.scope = coroutineScope;
        this.payload = status;
        this.handle = sessionManager;
        this.state = pendingAction;
    }

    // Kind 5: copies the text of a field to the clipboard
    public ActionRunner(g1.g0_2 clipboard, L4.c_2 coroutineScope, MutableState field, MutableState copied) {
        kind = 5;
        this.handle = clipboard;
        this.scope = coroutineScope;
        this.payload = field;
        this.state = copied;
    }

    // Clipboard copies of a given value
    public ActionRunner(g1.g0_2 clipboard, Object value, L4.c_2 coroutineScope, MutableState status, int kind) {
        // The caller supplies kind. With 3 the value must be a ClipEntry and with 4 a String,
        // because invoke casts state to those types; the status lands in payload, which both
        // branches write.
        this.kind = kind;
        this.handle = clipboard;
        this.state = value;
        this.scope = coroutineScope;
        this.payload = status;
    }

    /**
     * General constructor for the remaining kinds. The caller must put each argument in the slot
     * the chosen branch casts, or invoke throws ClassCastException.
     */
    public ActionRunner(Object scope, Object handle, Object payload, Object state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.handle = handle;
        this.payload = payload;
        this.state = state;
    }

    /**
     * Differs from the previous constructor only in typing payload as MutableState and in taking
     * state before payload.
     */
    public ActionRunner(Object scope, Object handle, Object state, MutableState payload, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.handle = handle;
        this.state = state;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        // Stays null, and case 6 yields it when there are no current overrides to copy.
        HostOverrides noOverrides = null;
        switch (kind) {
            case 0: {
                MutableState statusState = (MutableState) payload;
                MutableState resultState = (MutableState) state;
                CloudMetaSource repo = (CloudMetaSource) handle;
                CloudSyncTask action = new CloudSyncTask(repo, statusState, resultState, null);
                // Every task-based branch makes this same call: the scope, two nulls, the task
                // object and 3.
                G4.F_2.w((L4.c_2) scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                PendingPush queued = (PendingPush) state;
                MutableState outStatus = (MutableState) payload;
                CloudMetaSource repo = (CloudMetaSource) handle;

                PendingPushTask action = new PendingPushTask(repo, queued, outStatus, null);
                G4.F_2.w((L4.c_2) scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 2: {
                MutableState outStatus = (MutableState) payload;
                // Only a Pending status starts the task. Switching to Running first means a second
                // invoke before the status changes finds Running and does nothing, so each Pending
                // value starts at most one task.
                if (outStatus.getValue() instanceof ActionStatusPending) {
                    outStatus.setValue(ActionStatusRunning.INSTANCE);
                    SessionManager sessionManager = (SessionManager) handle;
                    ActionStatusPending pendingAction = (ActionStatusPending) state;
                    PendingActionTask action = new PendingActionTask(sessionManager, pendingAction, outStatus, null);
                    G4.F_2.w((L4.c_2) scope, null, null, action, 3);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ClipEntry entry = (ClipEntry) state;
                o1.f_2 clipText = new o1.f_2(entry.getText(), null, 6);
                ((g1.g_2) handle).a(clipText);
                // After the text goes on the clipboard, the id of the copied entry is written to
                // the status, and only then is ClipCopyTask handed off with the entry and that
                // status.
                Long copiedId = entry.id;
                MutableState outStatus = (MutableState) payload;
                outStatus.setValue(copiedId);
                ClipCopyTask action = new ClipCopyTask(entry, outStatus, null);
                G4.F_2.w((L4.c_2) scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 4: {
                o1.f_2 clipText = new o1.f_2((String) state, null, 6);
                ((g1.g_2) handle).a(clipText);
                MutableState outStatus = (MutableState) payload;
                outStatus.setValue(Boolean.TRUE);
                CopiedFlagTask action = new CopiedFlagTask(outStatus, null);
                G4.F_2.w((L4.c_2) scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 5: {
                // The text is read from the field's current value at the moment invoke runs, not
                // when the runner was built.
                o1.f_2 clipText = new o1.f_2(((u1.z_2) ((MutableState) payload).getValue()).a.a, null, 6);
                ((g1.g_2) handle).a(clipText);
                MutableState outStatus = (MutableState) state;
                outStatus.setValue(Boolean.TRUE);
                FieldCopiedTask action = new FieldCopiedTask(outStatus, null);
                G4.F_2.w((L4.c_2) scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 6: {
                HostOverrides current = (HostOverrides) payload;
                // Builds a copy of current that is given the String from state. A null current
                // yields null overrides instead of a copy.
                HostOverrides updated = current != null
                        ? HostOverrides.copy(current, (String) state, null, null, null, null, null, null, null, null, null, 2045) : noOverrides;
                HostEditRequest request = (HostEditRequest) handle;
                HostItem item = request.item;
                int position = request.position;
                Long sessionId = request.sessionId;
                // Rebuilds the request with the same item, position and session id but the new
                // overrides, and passes it to the Function1 held in scope.
                HostEditRequest updatedRequest = new HostEditRequest(item, updated, position, sessionId);
                ((Function1) scope).invoke(updatedRequest);
                return Unit.INSTANCE;
            }
            case 7: {
                TabItem tab = (TabItem) scope;
                long tabId = tab.getId();
                Long previousId = (Long) handle;
                // Feedback fires only when there is no previous id or the tapped tab differs from
                // it. For example, previous 5 and tab 7 gives feedback, previous 7 and tab 7 does
                // not. The selection callback runs in every case.
                if (previousId == null || tabId != previousId.longValue()) {
                    ((View) payload).performHapticFeedback(6);
                }
                Long selectedId = tab.getId();
                ((Function1) state).invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 8: {
                // The Function0 in scope acts as a gate; when it returns false, no draft is
                // loaded.
                if ((Boolean) ((Function0) scope).invoke()) {
                    TerminalSession session = (TerminalSession) payload;
                    String draftKey = session.draftKey;
                    String draftScope = session.draftScope;
                    SyncActions.loadDraft((DraftBuilder) handle, draftKey, draftScope, (DraftStore) state);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Cancels every transfer id in the list, then removes the session's entry from the
                // state map. An empty list only removes the entry.
                Iterator iterator = ((List) scope).iterator();
                while (iterator.hasNext()) {
                    long transferId = ((Number) iterator.next()).longValue();
                    ((TransferTracker) state).cancel(transferId);
                }
                Long sessionId = ((TerminalSession) payload).id;
                ((SnapshotStateMap) handle).remove(sessionId);
                return Unit.INSTANCE;
            }
            case 10: {
                // Converts the item's host using the account. The save is skipped when the
                // conversion yields null, but the pending state is cleared in both cases.
                CloudHost host = CloudHostConfigs.toCloudHost(((HostItem) scope).host, (AccountSession) state);
                if (host != null) {
                    ((CloudMetaSource) handle).saveHost(host);
                }
                ((MutableState) payload).setValue(null);
                return Unit.INSTANCE;
            }
            case 11: {
                String value = (String) scope;
                // A null or blank value does nothing. Otherwise progress is set active and the
                // last route and error are cleared before the routine is handed off with the
                // mesh's own scope, not a captured one.
                if (value != null && !StringsKt.isBlank(value)) {
                    MeshRepository mesh = (MeshRepository) handle;
                    mesh.progress.setActive(true);
                    mesh.lastRoute.set(null);
                    mesh.lastError.set(null);
                    ApplyTailnetRoutine routine = new ApplyTailnetRoutine(mesh, value, null);
                    G4.F_2.w(mesh.scope, null, null, routine, 3);
                    // The flag in payload is raised only when the account session is not active,
                    // and only after the routine has been handed off.
                    if (!((AccountSession) state).isActive()) {
                        ((MutableState) payload).setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Default branch: any kind outside 0 to 11 runs the account sync, with the session
                // taken from handle and both states passed to the task.
                MutableState statusState = (MutableState) payload;
                MutableState resultState = (MutableState) state;
                AccountSession account = (AccountSession) handle;
                AccountSyncTask action = new AccountSyncTask(account, statusState, resultState, null);
                G4.F_2.w((L4.c_2) scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
