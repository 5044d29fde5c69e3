/*
 * Coroutine body that turns a terminal notification into a rename of the matching tmux session
 * record. It accepts only the three archiver sources and session names that pass the "gt-" check.
 * It finds the record by tmux name and requires the record's host, resolved against current cloud
 * hosts, to equal the tab's host. It then stamps the record's pending time, marks it unread when
 * the tab is not focused, and decides whether the new title should rename the record. Renames go
 * through updateRecord, with the app's activeTabs set used to skip a tmux name already present
 * there. Every other outcome only logs a reason.
 */
package app.tasks;

import app.terminal.ui.FieldUpdateLambda;
import app.terminal.ui.LaunchLambda;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.util.Log;

import app.terminal2.TerminalSession;
import app.tmux.Osc9999Notification;
import tmux.TmuxSessionRecord;
import app.sync.Ready;
import tmux.TmuxRepository;
import app.ui2.AppUiUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TmuxNotificationHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Osc9999Notification notification;
    public final App app;
    public final TerminalSession session;

    public TmuxNotificationHandler(App app, TerminalSession terminalSession, Osc9999Notification osc9999Notification, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.app = app;
        this.session = terminalSession;
        this.notification = osc9999Notification;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // Makes a fresh instance bound to the given continuation via m and runs its body at once
        // with Unit. Every path in p ends with Unit, so Unit is returned here too.
        TmuxNotificationHandler tmuxNotificationHandler = (TmuxNotificationHandler) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        tmuxNotificationHandler.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        TerminalSession terminalSession = this.session;
        Osc9999Notification osc9999Notification = this.notification;
        // Copies the app, session and notification into a new instance, so each run has its own
        // continuation.
        return new TmuxNotificationHandler(this.app, terminalSession, osc9999Notification, continuation);
    }

    @Override
    public final Object p(Object obj) {
        TerminalSession terminalSession;
        String tmuxName;
        boolean launchEnabled;
        String skipReason;
        Object found;
        String hostAlias;
        g4.a_2.e(obj);
        App app = this.app;
        // Here activeTabs holds the tmux names whose rename has been started. It lives on the app,
        // so separate notifications see each other's entries.
        LinkedHashSet set = app.activeTabs;
        Osc9999Notification osc9999Notification = this.notification;
        String source = osc9999Notification.source;
        // Only these three archiver sources are handled; any other source is logged at debug level
        // and dropped.
        if (source.equals("conversation-archiver") || source.equals("opencode-conversation-archiver") || source.equals("pi-conversation-archiver")) {
            String sessionName = osc9999Notification.tmuxSession;
            // tmuxName stays null unless the session name is non-null and D4.v_2.E0 accepts it
            // with "gt-". A null tmuxName ends in the no_managed_session log.
            if (sessionName != null && D4.v_2.E0(false, sessionName, "gt-")) {
                tmuxName = sessionName;
            } else {
                tmuxName = null;
            }
            terminalSession = this.session;
            if (tmuxName != null) {
                // Linear scan of the sync service's current records for the first one with the
                // same tmux name; if names repeat, the earliest record wins.
                Iterator recordIterator = ((Iterable) ((J4.N_2) app.getSyncService().records.a).getValue()).iterator();
                while (true) {
                    if (!recordIterator.hasNext()) {
                        found = null;
                        break;
                    }
                    Object next = recordIterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((TmuxSessionRecord) next).tmuxName, tmuxName)) {
                        found = next;
                        break;
                    }
                }
                TmuxSessionRecord tmuxSessionRecord = (TmuxSessionRecord) found;
                if (tmuxSessionRecord == null) {
                    // When no record matches, the notification is dropped and the log line
                    // includes the current record count.
                    Log.i("Terminal.App", "Tmux notification dropped reason:no_record tmux_name:" + tmuxName + " records:" + ((List) ((J4.N_2) app.getSyncService().records.a).getValue()).size());
                } else {
                    Object value = ((J4.N_2) app.getCloudSync().cloudState.a).getValue();
                    Ready ready = null;
                    if (value instanceof Ready) {
                        ready = (Ready) value;
                    }
                    // Without a Ready cloud state, or when hosts is null, the host list falls back
                    // to h4.u_2.a before findHost runs.
                    List list = ready != null ? ready.hosts : null;
                    if (list == null) {
                        list = h4.u_2.a;
                    }
                    String hostId = tmuxSessionRecord.hostId;
                    CloudHost host = AppUiUtils.findHost(hostId, list);
                    // If the record's hostId resolves to a cloud host with a non-null id, that id
                    // replaces it. Otherwise the raw record hostId is compared with the tab's
                    // host.
                    if (host != null && (hostAlias = host.id) != null) {
                        hostId = hostAlias;
                    }
                    // A tab on a different host produces a warning with the record id and tab
                    // host, and nothing is updated.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(terminalSession.hostId, hostId)) {
                        Log.w("Terminal.App", "Tmux notification host mismatch record_id:" + tmuxSessionRecord.id + " tab_host:" + terminalSession.hostId);
                    } else {
                        TmuxRepository syncService = app.getSyncService();
                        String recordId = tmuxSessionRecord.id;
                        long currentTimeMillis = System.currentTimeMillis();
                        syncService.getClass();
                        Iterable iterable = (Iterable) syncService.sessions.getValue();
                        // The record must still be in the repository's sessions; an empty or
                        // non-matching list leaves pendingRecords untouched.
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            Iterator sessionIterator = iterable.iterator();
                            while (sessionIterator.hasNext()) {
                                if (((TmuxSessionRecord) sessionIterator.next()).id.equals(recordId)) {
                                    J4.N_2 pendingRecords = syncService.pendingRecords;
                                    Long lastSeen = (Long) ((Map) pendingRecords.getValue()).get(recordId);
                                    // Writes the time only when it is later than the saved one,
                                    // with a missing entry counting as 0. For example, saved 1000
                                    // with now 900 keeps 1000, while now 1200 stores 1200. The new
                                    // map from h4.z_2.P0 over the old map and the pair is written
                                    // through k.
                                    if ((lastSeen != null ? lastSeen.longValue() : 0L) < currentTimeMillis) {
                                        Map map = (Map) pendingRecords.getValue();
                                        Long timestamp = currentTimeMillis;
                                        pendingRecords.k(null, h4.z_2.P0(map, new kotlin.Pair(recordId, timestamp)));
                                    }
                                    break;
                                }
                            }
                        }
                        // Unread marking applies only when this tab is bound to the same record
                        // and is not the focused tab; a null focused id counts as not focused.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(terminalSession.recordId, recordId)) {
                            Long focusedTabId = (Long) ((J4.N_2) app.getWidgetState().focusedTabState.a).getValue();
                            if (focusedTabId == null || focusedTabId.longValue() != terminalSession.tabId) {
                                TmuxRepository unreadRepository = app.getSyncService();
                                unreadRepository.getClass();
                                Iterable unreadSessions = (Iterable) unreadRepository.sessions.getValue();
                                if (!(unreadSessions instanceof Collection) || !((Collection) unreadSessions).isEmpty()) {
                                    Iterator unreadIterator = unreadSessions.iterator();
                                    while (unreadIterator.hasNext()) {
                                        if (((TmuxSessionRecord) unreadIterator.next()).id.equals(recordId)) {
                                            J4.N_2 recordIds = unreadRepository.recordIds;
                                            // The id is added only when absent, so repeated
                                            // notifications log the unread mark once. The set from
                                            // app.collections.C_2.K0 over the old set and the id
                                            // is written back through k.
                                            if (!((Set) recordIds.getValue()).contains(recordId)) {
                                                recordIds.k(null, app.collections.C_2.K0((Set) recordIds.getValue(), recordId));
                                                Log.i("Terminal.TmuxRepo", "Tmux unread marked record_id:" + recordId);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Every title check and the rename below use this value, which is
                        // D4.o_2.l1 applied to the notification title.
                        String title = D4.o_2.l1(osc9999Notification.title).toString();
                        boolean equals = source.equals("conversation-archiver");
                        // Each source reads its own launch flag. conversation-archiver reads one
                        // field and pi-conversation-archiver another, while
                        // opencode-conversation-archiver accepts either of two fields. A flag that
                        // is null or false counts as off.
                        if (equals) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(tmuxSessionRecord.launchClaude, Boolean.TRUE)) {
                                launchEnabled = true;
                            } else {
                                launchEnabled = false;
                            }
                        } else if (source.equals("pi-conversation-archiver")) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(tmuxSessionRecord.launchPi, Boolean.TRUE)) {
                                launchEnabled = true;
                            } else {
                                launchEnabled = false;
                            }
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(tmuxSessionRecord.launchOpenCode, Boolean.TRUE) || kotlin.jvm.internal.Intrinsics.areEqual(tmuxSessionRecord.launchGenCode, Boolean.TRUE)) {
                            launchEnabled = true;
                        } else {
                            launchEnabled = false;
                        }
                        // Reasons are checked in this order: launch flag off for the source, empty
                        // title, placeholder title (one of four fixed names or a New session regex
                        // match), and title equal to the record's current title. For example, "New
                        // session - 2" gives placeholder_title, while a new distinct title gives
                        // null and proceeds.
                        if (!launchEnabled && equals) {
                            skipReason = "launch_claude_off";
                        } else if (!launchEnabled && source.equals("pi-conversation-archiver")) {
                            skipReason = "launch_pi_off";
                        } else if (!launchEnabled) {
                            skipReason = "launch_opencode_off";
                        } else {
                            if (title.length() == 0) {
                                skipReason = "empty_title";
                            } else if (!title.equals("Claude Code") && !title.equals("OpenCode") && !title.equals("GenCode") && !title.equals("Pi") && !SessionPatterns.newSessionRegex.a(title)) {
                                if (title.equals(tmuxSessionRecord.title)) {
                                    skipReason = "unchanged";
                                } else {
                                    skipReason = null;
                                }
                            } else {
                                skipReason = "placeholder_title";
                            }
                        }
                        if (skipReason != null) {
                            // unchanged is logged at debug level; other reasons are logged at info
                            // level with the title length rather than the title text.
                            if (skipReason.equals("unchanged")) {
                                Log.d("Terminal.App", "Tmux rename skipped reason:unchanged record_id:" + recordId);
                            } else {
                                int length = title.length();
                                StringBuilder sb = new StringBuilder("Tmux rename skipped reason:");
                                sb.append(skipReason);
                                sb.append(" record_id:");
                                sb.append(recordId);
                                sb.append(" title_len:");
                                Log.i("Terminal.App", sb.append(length).toString());
                            }
                        } else if (!set.add(tmuxName)) {
                            Log.d("Terminal.App", "Tmux rename skipped reason:in_flight record_id:" + recordId);
                        } else {
                            TmuxRepository renameRepository = app.getSyncService();
                            FieldUpdateLambda fieldUpdateLambda = new FieldUpdateLambda(title, 6);
                            // FieldUpdateLambda carries the new title for updateRecord.
                            // LaunchLambda receives the app, the in-flight set and tmux name, and
                            // the resolved host, record, title and notification.
                            LaunchLambda launchLambda = new LaunchLambda(app, set, tmuxName, hostId, tmuxSessionRecord, title, osc9999Notification);
                            renameRepository.updateRecord(recordId, fieldUpdateLambda, launchLambda);
                        }
                    }
                }
            } else {
                // Reached when the session name is null or fails the "gt-" check; only the tab id
                // is logged.
                Log.d("Terminal.App", "Tmux notification dropped reason:no_managed_session tab:" + terminalSession.tabId);
            }
        } else {
            Log.d("Terminal.App", "Tmux notification dropped reason:foreign_source source:" + source);
        }
        return kotlin.Unit.INSTANCE;
    }
}
