/*
 * Two-argument callback whose behaviour depends on which constructor built it. Mode 0 takes a
 * HostListItem and a Command: if the command id names an open TmuxSessionRecord in hostsState and
 * is not one of the host's startup commands, that session is selected; otherwise an
 * EditingCommandTarget for the host goes into errorState. Mode 1 takes two Floats, resolves a
 * GridPoint through SyncActions and stores it. Both return Unit.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import androidx.compose.runtime.MutableState;
import app.ellerio.GridPoint;
import tmux.TmuxSessionRecord;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultCoord;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HostCommandHandler implements Function2 {
    /**
     * Holds a SettingsState when the mode 0 constructor built the handler and a MutableState when
     * the mode 1 constructor did; invoke casts it to match mode.
     */
    public final Object result;
    public final MutableState hostsState;
    public final MutableState selectedHost;
    public final MutableState errorState;
    public final int mode;

    /**
     * Mode 0 constructor: listState must hold a List of TmuxSessionRecord, itemsState receives a
     * matched session and commandState the EditingCommandTarget.
     */
    public HostCommandHandler(SettingsState settings, MutableState listState, MutableState itemsState,
            MutableState commandState) {
        this.mode = 0;
        this.result = settings;
        this.hostsState = listState;
        this.selectedHost = itemsState;
        this.errorState = commandState;
    }

    /**
     * Mode 1 constructor; holder receives every non-null GridPoint that is resolved.
     */
    public HostCommandHandler(MutableState listState, MutableState itemsState,
            MutableState commandState, MutableState holder) {
        this.mode = 1;
        this.hostsState = listState;
        this.selectedHost = itemsState;
        this.errorState = commandState;
        this.result = holder;
    }

    public static HostCommandHandler create(SettingsState settings, MutableState listState, MutableState itemsState, MutableState commandState) {
        return new HostCommandHandler(settings, listState, itemsState, commandState);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        Object result = this.result;
        MutableState errorState = this.errorState;
        MutableState selectedHost = this.selectedHost;
        MutableState hostsState = this.hostsState;
        switch (this.mode) {
            case 0: {
                    HostListItem item = (HostListItem) p1;
                    Command command = (Command) p2;
                    AtomicBoolean activeFlag = SyncActions.activeFlag;
                    List startupCommands = item.startupCommands;
                    Object hostToOpen = null;
                    String id = command.id;
                    // A command that is one of the host's startup commands is never matched to an open session
                    if (!startupCommands.isEmpty()) {
                        Iterator commandIterator = startupCommands.iterator();
                        while (commandIterator.hasNext()) {
                            if (Intrinsics.areEqual(((Command) commandIterator.next()).id, id)) {
                                id = null;
                                break;
                            }
                        }
                    }

                    // id is null here when the command matched a startup command, so the search is
                    // skipped and the else branch below runs; otherwise the first
                    // TmuxSessionRecord with an equal id wins.
                    if (id != null) {
                        Iterator hostIterator = ((List) hostsState.getValue()).iterator();
                        while (hostIterator.hasNext()) {
                            Object element = hostIterator.next();
                            if (((TmuxSessionRecord) element).id.equals(id)) {
                                hostToOpen = element;
                                break;
                            }
                        }
                    }

                    // A found session is only selected, and errorState is left unchanged on this
                    // path.
                    if (hostToOpen != null) {
                        selectedHost.setValue(hostToOpen);
                    } else {
                        // The List from f5.d_2.U for this command is resolved against settings,
                        // the host id and the host's startup command path, and the Command that
                        // h4.m_2.z0 returns for that result becomes the target stored below.
                        List singleCommandList = f5.d_2.U(command);
                        CloudHost host = item.host;
                        String hostId = host.id;
                        VaultCoord vaultCoord = HostCommands.startupCommandPath(host);
                        Command targetCommand = (Command) h4.m_2.z0(
                                HostCommands.resolveVaultCommands(singleCommandList, (SettingsState) result,
                                        hostId, vaultCoord));
                        errorState.setValue(new EditingCommandTarget(host.id, targetCommand,
                                false, false, 12));
                    }

                    return unit;
            }
            default: {
                    GridPoint point = SyncActions.resolveGridPoint(hostsState, selectedHost, (Float) p1, (Float) p2);
                    if (point != null) {
                        // errorState keeps the first point resolved, because it is written only
                        // while null, whereas result gets every non-null point; a null point
                        // leaves both unchanged.
                        if (errorState.getValue() == null) {
                            errorState.setValue(point);
                        }

                        ((MutableState) result).setValue(point);
                    }

                    return unit;
            }
        }
   }
}
