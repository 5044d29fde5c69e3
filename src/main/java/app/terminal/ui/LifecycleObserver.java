/*
 * Reacts to lifecycle events for one of two owners chosen by mode. In mode 0 the owner is a
 * TerminalSessionManager: on stop it finds the session whose epoch equals the active tab id and
 * hands it to errorFormatter. In any other mode the owner is a Presenter whose resumed flag
 * follows start and stop. All other events leave both owners untouched.
 */
package app.terminal.ui;

import java.util.Iterator;

import M2.Presenter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.terminal2.Session2;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleObserver implements LifecycleEventObserver {
    public final int mode;
    /**
     * Cast to TerminalSessionManager in mode 0 and to Presenter otherwise, so it must match mode.
     */
    public final Object owner;

    public LifecycleObserver(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.mode) {
            case 0:
                if (event == Lifecycle.Event.ON_STOP) {
                    TerminalSessionManager terminalSessionManager = (TerminalSessionManager) this.owner;
                    Iterator it = ((Iterable) terminalSessionManager.reconnectSftp.getValue()).iterator();
                    TerminalSession terminalSession;
                    Object next;
                    long epoch;
                    Long activeId;
                    // Find the tab matching the active tab id.
                    do {
                        boolean hasNext = it.hasNext();
                        terminalSession = null;
                        if (!hasNext) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        epoch = ((Session2) next).getEpoch();
                        // Re-read on every pass; while it is null nothing matches, so the loop
                        // runs to the end of the list and leaves next null.
                        activeId = (Long) terminalSessionManager.activeTabId.getValue();
                    } while (activeId == null || epoch != activeId.longValue());
                    // A matching entry that is a Session2 but not a TerminalSession is dropped,
                    // the same as no match.
                    if (next instanceof TerminalSession) {
                        terminalSession = (TerminalSession) next;
                    }
                    if (terminalSession == null) {
                        return;
                    }
                    // Example: sessions with epochs 3 and 7 and an active tab id of 7 send the
                    // second session here.
                    terminalSessionManager.errorFormatter(terminalSession);
                    return;
                }
                return;
            default: {
                Presenter presenter = (Presenter) this.owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Only ON_START and ON_STOP touch resumed; ON_RESUME, ON_PAUSE and the rest leave
                // it as it was.
                if (event == Lifecycle.Event.ON_START) {
                    presenter.resumed = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    presenter.resumed = false;
                }
                return;
            }
        }
    }
}
