/*
 * Selects a session by id. The session list is read from the manager's flow, and the first entry
 * whose epoch equals itemId is taken. A terminal session is then selected on the manager with the
 * enabled flag, an SFTP session with the id only, and no match or another session type does
 * nothing.
 */
package app.terminal.ui;

import app.flow2.MutableFlow;
import app.terminal2.Session2;
import app.terminal2.SftpSession;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;

public final class ToggleItemAction implements Function0 {
    public final TerminalSessionManager repository;
    public final long itemId;
    public final boolean enabled;

    public ToggleItemAction(TerminalSessionManager repository, long id, boolean enabled) {
        this.repository = repository;
        this.itemId = id;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        TerminalSessionManager startup = this.repository;
        Iterator iterator = ((Iterable) ((MutableFlow) startup.resolveDialTarget.source).getValue()).iterator();
        Session2 session = null;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((Session2) element).getEpoch() == this.itemId) {
                session = (Session2) element;
                break;
            }
        }
        if (session instanceof TerminalSession) {
            startup.selectTerminal(this.enabled, this.itemId);
        } else if (session instanceof SftpSession) {
            startup.selectSftp(this.itemId);
        }
        return Unit.INSTANCE;
    }
}
