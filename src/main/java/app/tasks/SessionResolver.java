/*
 * Two handlers chosen by kind, each keyed by a host id and a possibly null startup command id.
 * Kind 0 takes a terminal snapshot and resolves the command id against the host's configured
 * startup commands or, failing that, against the tmux session records from the sync service. If
 * both the host and the id are valid, it hands a HostSyncJob with the scheduler's current
 * generation to G4.F_2.w. Any other kind handles a command exit: it marks the command exited in
 * the host registry, then runs a cloud host update with an EphemeralCommandCleaner as the change
 * and an EphemeralCleanupCallback as the follow-up, the two sharing a pair of AtomicReferences.
 */
package app.tasks;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import app.terminal.TerminalSnapshot;
import app.terminal.ui.StartupCommand;
import app.terminal.ui.StartupCommands;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tmux.TmuxSessionRecord;

public final class SessionResolver implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final App app;

    public SessionResolver(App app, int kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object d(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                String hostId = (String) p1;
                String commandId = (String) p2;
                TerminalSnapshot snapshot = (TerminalSnapshot) p3;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                App app = this.app;
                // findCloudHost may return null; then commands stays null and no job is started.
                CloudHost host = app.findCloudHost(hostId);
                List commands = null;
                if (host != null) {
                    commands = StartupCommands.loadCommands(host);
                }
                StartupCommand firstCmd = null;
                if (commands != null) {
                    firstCmd = (StartupCommand) h4.m_2.A0(commands);
                }
                String cmdId = commandId;
                // With no explicit id, the id of the command picked from the host's list stands
                // in.
                if (commandId == null) {
                    cmdId = firstCmd != null ? firstCmd.id : null;
                }
                String validCmdId = null;
                if (cmdId != null) {
                    boolean matchesConfigured = false;
                    if (commands != null && !commands.isEmpty()) {
                        Iterator commandIterator = commands.iterator();
                        while (commandIterator.hasNext()) {
                            StartupCommand command = (StartupCommand) commandIterator.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(command.id, cmdId)) {
                                matchesConfigured = true;
                                break;
                            }
                        }
                    }
                    if (matchesConfigured) {
                        validCmdId = cmdId;
                    } else {
                        // fall back to the known tmux session records
                        Iterable records = (Iterable) ((J4.N_2) app.getSyncService().records.a).getValue();
                        boolean matches = false;
                        if (records instanceof Collection && ((Collection) records).isEmpty()) {
                            matches = false;
                        } else {
                            Iterator recordIterator = records.iterator();
                            while (recordIterator.hasNext()) {
                                TmuxSessionRecord record = (TmuxSessionRecord) recordIterator.next();
                                if (record.id.equals(cmdId)) {
                                    matches = true;
                                    break;
                                }
                            }
                        }
                        if (matches) {
                            validCmdId = cmdId;
                        }
                    }
                }
                if (host != null && validCmdId != null) {
                    // The scheduler generation is read at this moment and carried by the job.
                    int generation = app.getScheduler().generation.get();
                    HostSyncJob task = new HostSyncJob(app, host, validCmdId, snapshot, generation, null);
                    G4.F_2.w(app.appScope, null, null, task, 3);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String hostId = (String) p1;
                String commandId = (String) p2;
                int exitCode = ((Integer) p3).intValue();
                App app = this.app;
                // A null host id skips all exit handling; commandId may still be null here.
                if (hostId != null) {
                    app.getHostRegistry().markCommandExited(hostId, commandId);

                    // The two references start empty and are shared: the cleaner writes a delete
                    // key or a delete ask into them, and the callback reads them.
                    AtomicReference deleteKey = new AtomicReference<>(null);
                    AtomicReference deleteRequest = new AtomicReference<>(null);
                    // The cloud sync generation and the session epoch are captured now, so the
                    // cleaner and the callback can tell whether that state changed before they
                    // run.
                    long generation = app.getCloudSync().generation;
                    long epoch = app.getSettings().session.epoch;

                    EphemeralCommandCleaner action = new EphemeralCommandCleaner(commandId, app, generation, exitCode, hostId, deleteKey, deleteRequest);
                    EphemeralCleanupCallback reporter = new EphemeralCleanupCallback(epoch, app, deleteKey, deleteRequest, hostId);

                    CloudMetaSource.updateHost(app.getCloudSync(), hostId, action, reporter, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
