/*
 * Two actions chosen by kind. Kind 0 marks a host's startup command as used in the cloud data,
 * limited to at most once per minute per command by its lastUsedAt timestamp. Any other kind hands
 * a tab's Osc9999Notification to a new TmuxNotificationHandler, passed to G4.F_2.w with the app
 * scope.
 */
package app.tasks;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import app.terminal.ui.FieldUpdateLambda;
import app.terminal.ui.StartupCommand;
import app.terminal.ui.StartupCommands;
import app.terminal2.TerminalSession;
import app.tmux.Osc9999Notification;

import java.util.Iterator;
import java.util.List;

public final class SyncTriggerAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final App app;

    public SyncTriggerAction(App app, int kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        App app = this.app;
        switch (kind) {
            case 0: {
                String id = (String) p1;
                String commandId = (String) p2;
                CloudHost host = app.findCloudHost(id);
                // A non-null id and a known host are both required; otherwise nothing happens.
                if (id != null && host != null) {
                    List loadCommands = StartupCommands.loadCommands(host);
                    String cmdId = commandId;
                    // With no explicit id, the id of the command picked from the host's list is
                    // used for the lookup.
                    if (cmdId == null) {
                        StartupCommand first = (StartupCommand) h4.m_2.A0(loadCommands);
                        cmdId = first != null ? first.id : null;
                    }
                    StartupCommand foundCmd = null;
                    if (cmdId != null) {
                        Iterator iterator = loadCommands.iterator();
                        StartupCommand it;
                        // The loop stops at the first command whose id matches; if none does,
                        // foundCmd stays null and no update is sent.
                        while (true) {
                            if (iterator.hasNext()) {
                                Object element = iterator.next();
                                if (!kotlin.jvm.internal.Intrinsics.areEqual(((StartupCommand) element).id, cmdId)) {
                                    continue;
                                }
                                it = (StartupCommand) element;
                            } else {
                                it = null;
                            }
                            foundCmd = it;
                            break;
                        }
                    }
                    if (foundCmd != null) {
                        long now = System.currentTimeMillis();
                        Long time = foundCmd.lastUsedAt;
                        // skip the update if the command was used within the last minute
                        if (time == null || now - time >= 60000L) {
                            // FieldUpdateLambda receives the original commandId, which may be
                            // null, not the resolved cmdId.
                            CloudMetaSource.updateHost(app.getCloudSync(), id, new FieldUpdateLambda(commandId, 5), null, 12);
                        }
                    }
                }
                return unit;
            }
            default: {
                TerminalSession tab = (TerminalSession) p1;
                Osc9999Notification notification = (Osc9999Notification) p2;
                // Both arguments must be non-null; the tab is checked under the name entry.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "entry");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notification, "notification");
                G4.F_2.w(app.appScope, null, null, new TmuxNotificationHandler(app, tab, notification, null), 3);
                return unit;
            }
        }
    }
}
