/*
 * Two-argument callback that packs several unrelated actions behind kind, with state holding
 * whatever the chosen action works on. Kind 0 reorders the session tabs and persists them, 1 opens
 * command editing for a host, and 2 raises toolbar flags. Kind 3 checks one coroutine context
 * element against the collector's context, and any other kind forwards two strings to a sync
 * trigger. The factory methods set kind and state together for the first two cases.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.App;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.tasks.SyncTriggerAction;
import app.terminal2.Session2;
import app.terminal2.TerminalSessionManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import terminal.keys.ToolbarState;

public final class MultiActionHandler implements Function2 {
    public final int kind;
    public final Object state;

    /**
     * state must have the type its kind expects (TerminalSessionManager, MutableState,
     * ToolbarState, SafeCollector or SyncTriggerAction); a mismatch only shows as a
     * ClassCastException when invoke runs.
     */
    public MultiActionHandler(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    public static MultiActionHandler ofState(MutableState mutableState) {
        return new MultiActionHandler(1, mutableState);
    }

    public static MultiActionHandler ofTabs(TerminalSessionManager terminalSessionManager) {
        return new MultiActionHandler(0, terminalSessionManager);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                int from = ((Integer) obj).intValue();
                int to = ((Integer) obj2).intValue();
                AtomicBoolean syncFlag = EditingCommandWorkspacePage.SyncFlag;
                TerminalSessionManager terminalSessionManager = (TerminalSessionManager) this.state;
                MutableStateFlow tabsFlow = terminalSessionManager.reconnectSftp;
                List list = (List) tabsFlow.getValue();
                // Moving a tab onto itself, or with either index outside the current list, changes
                // nothing and skips both persisting and logging.
                if (from != to) {
                    int size = list.size();
                    if (from >= 0 && from < size && to >= 0 && to < list.size()) {
                        // The flow's list is copied rather than edited in place, so collectors see
                        // a new value. Example: [A, B, C] with from 0 and to 2 removes A to get
                        // [B, C], then inserts it at 2, giving [B, C, A]. The bound check against
                        // the original size keeps to valid after the removal.
                        List mutableList = CollectionsKt.toMutableList((Collection) list);
                        mutableList.add(to, (Session2) mutableList.remove(from));
                        tabsFlow.setValue(mutableList);
                        // Persisting follows the flow update, so the stored order matches what was
                        // just published.
                        terminalSessionManager.persist();
                        Log.i("Terminal.Sessions", "Reorder tab from:" + from + " to:" + to + " tabs:" + mutableList.size());
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HostListItem item = (HostListItem) obj;
                Command command = (Command) obj2;
                AtomicBoolean syncFlag = EditingCommandWorkspacePage.SyncFlag;
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(command, "command");
                ((MutableState) this.state).setValue(new EditingCommandTarget(item.host.id, command, false, false, 12));
                return Unit.INSTANCE;
            }
            case 2: {
                boolean visible = ((Boolean) obj).booleanValue();
                boolean active = ((Boolean) obj2).booleanValue();
                ToolbarState state = (ToolbarState) this.state;
                // Flags are only ever set to TRUE here; a false argument leaves the existing value
                // alone rather than clearing it.
                if (visible) {
                    state.visible.setValue(Boolean.TRUE);
                }
                if (active) {
                    state.state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                int count = ((Integer) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                // Each emitted element is compared with the element stored under the same key in
                // the collector's context.
                CoroutineContext.Element collectElement = ((SafeCollector) this.state).collectContext.get(key);
                int result;
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionParent = null;
                    Job job = (Job) element;
                    // Walk up through scope coroutines until the collector's job or a non-scope job is reached
                    while (job != null) {
                        if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                            emissionParent = job;
                            break;
                        }
                        ChildHandle parentHandle = ((ScopeCoroutine) job).getParentHandle$kotlinx_coroutines_core();
                        if (parentHandle != null) {
                            job = parentHandle.getParent();
                            continue;
                        }
                        job = null;
                    }
                    // Walking past the top without meeting the collector's job leaves
                    // emissionParent null, which fails this check unless the collector also has no
                    // job.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A Job adds to the count only when the collector has one.
                    result = collectJob != null ? count + 1 : count;
                } else {
                    // Any other element must be the very same instance. A mismatch returns
                    // Integer.MIN_VALUE, so the running count turns strongly negative. Example:
                    // count 2 with the same dispatcher gives 3, while a different one gives
                    // Integer.MIN_VALUE.
                    result = element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
                return result;
            }
            default: {
                String first = (String) obj;
                String second = (String) obj2;
                int versionCode = App.VERSION_CODE;
                ((SyncTriggerAction) this.state).trigger(first, second);
                return Unit.INSTANCE;
            }
        }
    }
}
