/*
 * Copies current host labels onto open session tabs. p builds a map from host id to label and
 * walks the manager's session list. It sets a new label on each session whose host id maps to a
 * different label, logs each change, and persists the manager once if anything changed. The body
 * has no suspension points; e makes a fresh instance through m and calls p directly with Unit.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.util.Log;

import app.terminal2.SftpSession;
import app.terminal2.Session2;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TabLabelRefresher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final TerminalSessionManager tabs;
    public final List hosts;

    public TabLabelRefresher(TerminalSessionManager terminalSessionManager, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.tabs = terminalSessionManager;
        this.hosts = list;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        TabLabelRefresher tabLabelRefresher = (TabLabelRefresher) m((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        tabLabelRefresher.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        return new TabLabelRefresher(this.tabs, this.hosts, continuation);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        Iterable iterable = this.hosts;
        // The initial capacity comes from the h4 helpers applied to the hosts and is raised to at
        // least 16.
        int capacity = h4.z_2.L0(h4.o_2.q0(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        // host id -> host label
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = ((Iterable) iterable).iterator();
        while (it.hasNext()) {
            CloudHost cloudHost = (CloudHost) it.next();
            // A repeated host id keeps the label of the last such host, because put overwrites the
            // earlier entry.
            linkedHashMap.put(cloudHost.id, cloudHost.label);
        }
        TerminalSessionManager terminalSessionManager = this.tabs;
        terminalSessionManager.getClass();
        // The session list is read once from reconnectSftp's current value, and only that list is
        // walked.
        List<Session2> list = (List<Session2>) terminalSessionManager.reconnectSftp.getValue();
        boolean changed = false;
        for (Session2 session2 : list) {
            String hostId = session2.getHostId();
            if (hostId != null) {
                String str = (String) linkedHashMap.get(hostId);
                // Skips sessions whose host has no entry, whose label makes D4.o_2.R0 true, or
                // whose label already matches the tab's. For host h1 labelled "Prod" and a tab
                // labelled "old", the tab becomes "Prod"; a second run finds them equal and
                // changes nothing.
                if (str != null && !D4.o_2.R0(str) && !str.equals(session2.getLabel())) {
                    if (session2 instanceof TerminalSession) {
                        J4.N_2 labelFlow = ((TerminalSession) session2).labelFlowSource;
                        labelFlow.getClass();
                        labelFlow.k(null, str);
                    } else {
                        if (!(session2 instanceof SftpSession)) {
                            // A Session2 that is neither a TerminalSession nor an SftpSession
                            // throws G4.v_2 here. Earlier sessions may already have been
                            // relabelled, and persist is not reached.
                            throw new G4.v_2();
                        }
                        J4.N_2 labelFlow2 = ((SftpSession) session2).labelState;
                        labelFlow2.getClass();
                        labelFlow2.k(null, str);
                    }
                    Log.i("Terminal.Sessions", "Tab label refreshed id:" + session2.getEpoch() + " host_id:" + hostId);
                    changed = true;
                }
            }
        }
        // persist runs at most once per refresh, and not at all when every label already matched.
        if (changed) {
            terminalSessionManager.persist();
        }
        return kotlin.Unit.INSTANCE;
    }
}
