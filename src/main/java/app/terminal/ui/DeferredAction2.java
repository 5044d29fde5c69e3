/*
 * Packs many small UI callbacks into one Function0. In a(), the three untyped slots source,
 * payload and target are cast to whatever the chosen kind expects, and the matching branch runs.
 * Most branches call a stored function or write a v0.V_2 state and return Unit, but kind 11
 * returns the selected text as a String, so callers of that kind need the return value. Kind 8
 * removes a host from the repository's sync state, deletes that host's snippets and, when sync is
 * on, queues a cloud delete. Kind 13 refreshes a session breadcrumb and sends watch-rule matches
 * to the view model.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.sync.SyncCacheStore;
import ai.mainfunc.terminal.data.sync.SyncRepository;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;
import ai.mainfunc.terminal.data.sync.dto.SyncAction;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import connection.ConnectionManager;
import drawer.DrawerController;
import kotlin.Unit;
import model.SyncState;
import screen.ScreenSnapshot;
import selection.CellPosition;
import selection.Selection;
import selection.SelectionMatch;
import selection.SelectionMode;
import selection.SelectionTexts;
import app.terminal2.Session2;
import session.SessionState;
import app.terminal2.TerminalSession;
import snippets.HostKeys;
import snippets.LocalSnippet;
import watch.WatchEntry;
import watch.WatchRule;
import watch.WatchViewModel;

/**
 * A no-argument action; {@code kind} selects which of the bundled actions runs.
 */
public final class DeferredAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Nothing is checked here; a slot of the wrong type for kind only fails with
     * ClassCastException when a() runs.
     */
    public DeferredAction2(Object source, Object payload, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 10 expects source to be a coroutine scope, payload the sync repository and target the
     * connection manager.
     */
    public static DeferredAction2 refreshAndDisconnect(kotlinx.coroutines.CoroutineScope scope, SyncRepository repo, ConnectionManager connection) {
        return new DeferredAction2(scope, repo, connection, 10);
    }

    /**
     * Kind 12 needs a Session2 that is also a TerminalSession, because the branch casts it to read
     * its id.
     */
    public static DeferredAction2 selectSession(Session2 session, v0.V_2 selected, v0.V_2 shown) {
        return new DeferredAction2(session, selected, shown, 12);
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                Section hub = Section.HUB;
                // source is compared with Section.HUB by identity. HUB runs payload; any other
                // value, null included, runs target.
                Object runnableObject = source == hub ? payload : target;
                ((kotlin.jvm.functions.Function0) runnableObject).a();

                return Unit.INSTANCE;
            }
            case 1: {
                kotlin.jvm.functions.Function1 deleteCallback = (kotlin.jvm.functions.Function1) source;
                TrashedNote trash = (TrashedNote) payload;
                // The delete callback runs before the note leaves the target list, so the note is
                // still in target while the callback runs.
                deleteCallback.f(trash);

                ((F0.x_2) target).remove(trash);
                return Unit.INSTANCE;
            }
            case 2: {
                kotlin.jvm.functions.Function2 callHost = (kotlin.jvm.functions.Function2) source;
                CommandContext activeHost = (CommandContext) payload;
                callHost.e(activeHost, (Command) target);
                return Unit.INSTANCE;
            }
            case 3: {
                kotlin.jvm.functions.Function1 callHost = (kotlin.jvm.functions.Function1) source;
                Command startupCommand = (Command) payload;
                // The copy takes the target string as its first value and null for the other
                // fields, and is then handed to the source callback.
                Command copy = Command.copyWith(startupCommand, (String) target, null, null, null, null, null, null, null, null, null, 2045);
                callHost.f(copy);
                return Unit.INSTANCE;
            }
            case 4: {
                // The callback receives the sheet state currently held by target first and the
                // payload state second.
                SheetState action = (SheetState) ((v0.V_2) target).getValue();
                SheetState action2 = (SheetState) payload;
                ((kotlin.jvm.functions.Function2) source).e(action, action2);
                return Unit.INSTANCE;
            }
            case 5: {
                // The item is handed to source before target is set to true.
                o1.f_2 item = new o1.f_2((String) payload, null, 6);
                ((g1.g_2) (g1.g0_2) source).a(item);
                ((v0.V_2) target).setValue(true);

                return Unit.INSTANCE;
            }
            case 6: {
                String alias = ((I.d_2) source).a();
                // A null alias ends the action early and leaves the draft in target unchanged.
                if (alias == null) {
                    return Unit.INSTANCE;
                }
                CloudSnippet snippet = CloudSnippet.copyWith((CloudSnippet) payload, alias, null, 507);
                String content = snippet.content;
                boolean endsWithNewline = D4.v_2.w0(content, "\n");
                if (endsWithNewline) {
                    // Drop the trailing newline.
                    int length = content.length() - 1;
                    content = D4.o_2.j1(length >= 0 ? length : 0, content);
                }
                // The draft holds the trimmed content together with a flag saying whether a
                // trailing newline was cut off.
                SnippetDraft draft = new SnippetDraft(snippet, snippet.title, content, endsWithNewline);
                List defaults = SnippetLists.defaults;
                ((v0.V_2) target).setValue(draft);
                return Unit.INSTANCE;
            }
            case 7: {
                View view = (View) source;
                // Feedback constant 0 is HapticFeedbackConstants.LONG_PRESS. The session's current
                // id is then passed to the callback.
                view.performHapticFeedback(0);

                Long id = ((Session2) target).currentId();
                kotlin.jvm.functions.Function1 longClickCallback = (kotlin.jvm.functions.Function1) payload;
                longClickCallback.f(id);
                return Unit.INSTANCE;
            }
            case 8: {
                SyncRepository repo = (SyncRepository) source;
                CloudHost serverHost = (CloudHost) payload;
                String id = serverHost.id;

                J4.N_2 state = repo.state;
                // If the state value is not a SyncState, no host is removed and the branch only
                // clears target.
                Object value = state.getValue();
                SyncState cur;
                if (value instanceof SyncState) {
                    cur = (SyncState) value;
                } else {
                    cur = null;
                }
                if (cur != null) {
                    Iterable<CloudHost> hosts = cur.hosts;
                    Object toDelete = null;
                    // Finds the first host whose id equals the payload's id; areEqual treats two
                    // nulls as equal.
                    Iterator<CloudHost> itH = hosts.iterator();
                    while (true) {
                        if (!itH.hasNext()) {
                            break;
                        } else {
                            Object element = itH.next();

                            if (kotlin.jvm.internal.Intrinsics.areEqual(
                                    ((CloudHost) element).id,
                                    id)) {
                                toDelete = element;
                                break;
                            }
                        }
                    }
                    CloudHost host = (CloudHost) toDelete;

                    // The new list drops every host with that id, not only the first one, so
                    // duplicates of the id are removed too.
                    ArrayList hostsAfterDelete = new ArrayList<>();
                    Iterator<CloudHost> it = hosts.iterator();
                    while (it.hasNext()) {
                        CloudHost candidate = it.next();
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(candidate.id, id)) {
                            hostsAfterDelete.add(
                                    candidate);
                        }
                    }
                    // The new state goes to state.k before it is saved. The cache store is
                    // optional, so without a store only the in-memory state changes.
                    SyncState newState = SyncState.copyWith(cur, hostsAfterDelete, null, null, false, 126);
                    state.k(null, newState);

                    SyncCacheStore syncCacheStore = repo.cacheStore;
                    if (syncCacheStore != null) {
                        syncCacheStore.save(newState);
                    }

                    Log.i("Terminal.SyncRepo", "Local delete host id:" + id);

                    // Delete the snippets that belong to the removed host.
                    if (host != null) {
                        Set varIds = HostKeys.keysOf(host);
                        // Matching snippets are first gathered from the old state cur into a
                        // separate list, so the deleteSnippet calls run only after iteration over
                        // cur.snippets has finished. A host that was not found by id skips snippet
                        // cleanup.
                        ArrayList snippetsToDelete = new ArrayList<>();
                        Iterator<LocalSnippet> itS = cur.snippets.iterator();
                        while (itS.hasNext()) {
                            LocalSnippet candidate = itS.next();
                            if (varIds.contains(candidate.hostKey)) {
                                snippetsToDelete.add(
                                        candidate);
                            }
                        }
                        Iterator<LocalSnippet> itSDel = snippetsToDelete.iterator();
                        while (itSDel.hasNext()) {
                            LocalSnippet candidate = itSDel.next();
                            repo.deleteSnippet(candidate.id, candidate.serverId);
                        }
                    }

                    // With sync off, the delete stays local; otherwise a Delete action for the
                    // host id is queued.
                    if (!repo.isSyncEnabled()) {
                        Log.d("Terminal.SyncRepo", "Skipping cloud delete host id:" + id + " (local-only)");
                    } else {
                        repo.enqueue("host", id, new SyncAction.Delete("host", id), true);
                    }
                }
                ((v0.V_2) target).setValue(null);

                return Unit.INSTANCE;
            }
            case 9: {
                Context context = (Context) source;
                // The context and a fixed address are passed to q5.h_2.v0; after that the drawer
                // closes and target becomes false.
                q5.h_2.v0(context, "https://www.vendor.example");

                DrawerController drawer = (DrawerController) payload;
                drawer.close();
                ((v0.V_2) target).setValue(false);

                return Unit.INSTANCE;
            }
            case 10: {
                SyncRepository repo = (SyncRepository) payload;
                AtomicBoolean activeSink = ActivationCell.active;
                RefreshJob command = new RefreshJob(repo, null);
                // RefreshJob and then DisconnectJob are each passed to G4.F_2.w with source as the
                // scope.
                G4.F_2.w(
                        (kotlinx.coroutines.CoroutineScope) source,
                        null,
                        null,
                        command,
                        3);
                ConnectionManager session = (ConnectionManager) target;
                DisconnectJob command2 = new DisconnectJob(session, null);
                G4.F_2.w(
                        (kotlinx.coroutines.CoroutineScope) source,
                        null,
                        null,
                        command2,
                        3);

                return Unit.INSTANCE;
            }
            case 11: {
                Selection match = (Selection) ((v0.N0_2) source).getValue();
                String text;
                // With no selection, the result is the empty string.
                if (match == null) {
                    text = "";
                } else {
                    ScreenSnapshot snapshot = (ScreenSnapshot) ((v0.V_2) payload).getValue();
                    SelectionMatch cached = (SelectionMatch) ((v0.V_2) target).getValue();
                    kotlin.text.Regex pattern = SelectionTexts.pattern;
                    SelectionMode mode = SelectionMode.DEFAULT;
                    // Reuse the cached text while the same selection still matches at its start.
                    if (cached != null && cached.selection.equals(match)) {
                        CellPosition start = match.start;
                        // The returned text comes from this fresh match, not from cached. If
                        // either check fails, the full text is built from the snapshot instead.
                        SelectionMatch expanded = SelectionTexts.matchAt(snapshot, start.row, start.column, mode);
                        if (expanded != null && expanded.selection.equals(match)) {
                            return expanded.text;
                        }
                    }
                    text = SelectionTexts.textOf(snapshot, match);
                }
                return text;
            }
            case 12: {
                AtomicBoolean activeSink = ActivationCell.active;
                // The session id is written to payload before target is set to TRUE.
                Long selected = ((TerminalSession) (Session2) source).id;
                ((v0.V_2) payload).setValue(selected);
                ((v0.V_2) target).setValue(Boolean.TRUE);

                return Unit.INSTANCE;
            }
            case 13: {
                SessionState repo = (SessionState) source;
                DrawerController mgrVisible = (DrawerController) payload;
                WatchViewModel vm = (WatchViewModel) target;

                List<String> newPath = ActivationCell.breadcrumbOf(repo);
                List<String> old = repo.breadcrumb;

                // The new breadcrumb is stored before the early returns, so it updates even when
                // the drawer is hidden or the session is suppressed, while old keeps the previous
                // value for the comparison.
                repo.breadcrumb = newPath;

                // Match rules only while visible, not suppressed, and when the
                // breadcrumb actually changed.
                if (!(Boolean) ((J4.N_2) mgrVisible.visibility.a).getValue()) {
                    return Unit.INSTANCE;
                }
                if (repo.suppressed) {
                    return Unit.INSTANCE;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(old, newPath)) {
                    return Unit.INSTANCE;
                }

                ArrayList matched = new ArrayList<>();
                // Each prefix of newPath that equals some rule path is kept, in newPath order.
                // With old a, b, newPath a, b, c and one rule c, matched is just c. A prefix that
                // appears twice is added twice.
                Iterator<String> it = newPath.iterator();
                while (it.hasNext()) {
                    String prefix = it.next();

                    boolean matchState = false;
                    // The rules are read from the view model again for every prefix.
                    Iterable<WatchRule> rules = (Iterable<WatchRule>) ((J4.N_2) vm.rules.a).getValue();

                    if ((rules instanceof Collection)
                            && ((Collection<?>) rules).isEmpty()) {}
                    else {
                        Iterator<WatchRule> itR = rules.iterator();
                        while (itR.hasNext()) {
                            if (itR.next().path.equals(prefix)) {
                                matchState = true;
                                break;
                            }
                        }
                    }
                    if (matchState) {
                        matched.add(prefix);
                    }
                }
                // setMatches is called even when matched is empty, always with false as its second
                // argument.
                vm.setMatches(matched, false);

                return Unit.INSTANCE;
            }
            case 14: {
                // The text from source is written to payload, then target is set to false.
                String text = ((E.A_2) source).a;
                ((v0.V_2) payload).setValue(text);
                ((v0.V_2) target).setValue(false);

                return Unit.INSTANCE;
            }
            case 15: {
                v0.V_2 visible = (v0.V_2) target;
                float unused = E.d0_2.a_3;
                // The visibility state is set to false before the callback receives the watch
                // entry.
                visible.setValue(Boolean.FALSE);
                ((kotlin.jvm.functions.Function1) source).f((WatchEntry) payload);

                return Unit.INSTANCE;
            }
            // Any kind without its own case runs payload when a.a_2.c0 returns true for source,
            // and target otherwise.
            default: {
                ((kotlin.jvm.functions.Function0) (a.a_2.c0((J.P0_2) source) ? payload : target)).a();

                return Unit.INSTANCE;
            }
        }
    }
    /**
     * Selects the branch in a(); only 0 through 15 have their own case.
     */
    public final int kind;
    public final Object source;
    public final Object payload;
    public final Object target;
}
