/*
 * Click handler that clears a busy state and then starts a terminal session through SyncActions,
 * choosing the start path from the payload it was built with. The first constructor (stateKind 0)
 * takes a ListItemKey and routes CommandKey, SftpKey and TmuxAttachRequest keys to
 * startFromStartup, startFromSftp and startAttach. The second (stateKind 1) takes a
 * TmuxSessionRecord and attaches to it under a newly generated random 8-character name. The many
 * captured states and services are only forwarded; each path passes them to SyncActions in its own
 * order.
 */
package app.terminal.ui;

import android.content.Context;
import android.view.View;

import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.tmux.TmuxBootstrap;
import app.vault.crypto.SettingsState;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;

public final class SessionStarter2 implements kotlin.jvm.functions.Function0 {
    /**
     * 0 or 1, fixed by the constructor used; it decides how payload is cast in a().
     */
    public final int stateKind;
    /**
     * A ListItemKey when stateKind is 0 and a TmuxSessionRecord when it is 1; for attach requests
     * a() overwrites its local copy with the matched record.
     */
    public final Object payload;
    public final v0.V_2 busyState;
    public final TerminalSessionManager host;
    public final View anchorView;
    public final UserSettings listener;
    public final TmuxRepository store;
    public final List items;
    public final Context context;
    public final SettingsState target;
    public final Integer requestCode;
    public final v0.V_2 errorState;
    public final v0.V_2 inputState;
    public final long timeoutMillis;
    public final androidx.compose.ui.unit.Density config;
    public final float weight;
    public final v0.V_2 dataState;
    public final v0.V_2 flagState;
    public final v0.V_2 extraState;
    public final v0.V_2 statusState;
    public final v0.V_2 resultState;
    public final v0.V_2 labelState;
    public final String token;
    public final MeshRepository uiState;
    public final v0.V_2 retryState;

    /**
     * Builds the stateKind 0 handler for a ListItemKey; the parameter order differs from the other
     * constructor, for example the TmuxRepository, list and Context come near the end here.
     */
    public SessionStarter2(ListItemKey listItemKey, v0.V_2 mutableState, TerminalSessionManager terminalSessionManager, View view, UserSettings userSettings, SettingsState settingsState, Integer num, v0.V_2 mutableState2, v0.V_2 mutableState3, v0.V_2 mutableState4, String str, MeshRepository meshRepository, long j, androidx.compose.ui.unit.Density density, float f, v0.V_2 mutableState5, v0.V_2 mutableState6, v0.V_2 mutableState7, TmuxRepository tmuxRepository, List list, Context context, v0.V_2 mutableState8, v0.V_2 mutableState9, v0.V_2 mutableState10) {
        this.stateKind = 0;
        this.payload = listItemKey;
        this.busyState = mutableState;
        this.host = terminalSessionManager;
        this.anchorView = view;
        this.listener = userSettings;
        this.target = settingsState;
        this.requestCode = num;
        this.errorState = mutableState2;
        this.inputState = mutableState3;
        this.dataState = mutableState4;
        this.token = str;
        this.uiState = meshRepository;
        this.timeoutMillis = j;
        this.config = density;
        this.weight = f;
        this.flagState = mutableState5;
        this.extraState = mutableState6;
        this.statusState = mutableState7;
        this.store = tmuxRepository;
        this.items = list;
        this.context = context;
        this.resultState = mutableState8;
        this.labelState = mutableState9;
        this.retryState = mutableState10;
    }

    /**
     * Builds the stateKind 1 handler for one TmuxSessionRecord, which a() attaches to without any
     * lookup.
     */
    public SessionStarter2(float f, long j, androidx.compose.ui.unit.Density density, SettingsState settingsState, Context context, View view, UserSettings userSettings, Integer num, String str, List list, TmuxSessionRecord tmuxSessionRecord, TmuxRepository tmuxRepository, MeshRepository meshRepository, TerminalSessionManager terminalSessionManager, v0.V_2 mutableState, v0.V_2 mutableState2, v0.V_2 mutableState3, v0.V_2 mutableState4, v0.V_2 mutableState5, v0.V_2 mutableState6, v0.V_2 mutableState7, v0.V_2 mutableState8, v0.V_2 mutableState9, v0.V_2 mutableState10) {
        this.stateKind = 1;
        this.payload = tmuxSessionRecord;
        this.busyState = mutableState;
        this.host = terminalSessionManager;
        this.anchorView = view;
        this.listener = userSettings;
        this.store = tmuxRepository;
        this.items = list;
        this.context = context;
        this.target = settingsState;
        this.requestCode = num;
        this.errorState = mutableState2;
        this.inputState = mutableState3;
        this.timeoutMillis = j;
        this.config = density;
        this.weight = f;
        this.dataState = mutableState4;
        this.flagState = mutableState5;
        this.extraState = mutableState6;
        this.statusState = mutableState7;
        this.resultState = mutableState8;
        this.labelState = mutableState9;
        this.token = str;
        this.uiState = meshRepository;
        this.retryState = mutableState10;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.payload;
        switch (this.stateKind) {
            case 0:
                v0.V_2 mutableState = this.busyState;
                // Cleared before any branch runs, so it is reset even when an attach request finds
                // no session and nothing is started.
                mutableState.setValue(null);
                ListItemKey listItemKey = (ListItemKey) obj;
                boolean z = listItemKey instanceof CommandKey;
                v0.V_2 mutableState2 = this.errorState;
                v0.V_2 mutableState3 = this.inputState;
                v0.V_2 mutableState4 = this.dataState;
                androidx.compose.ui.unit.Density density = this.config;
                TerminalSessionManager terminalSessionManager = this.host;
                View view = this.anchorView;
                UserSettings userSettings = this.listener;
                SettingsState settingsState = this.target;
                Integer num = this.requestCode;
                String str = this.token;
                MeshRepository meshRepository = this.uiState;
                long j = this.timeoutMillis;
                float f = this.weight;
                v0.V_2 mutableState5 = this.flagState;
                v0.V_2 mutableState6 = this.extraState;
                // A CommandKey starts from its StartupCommand and also passes the key's kind as a
                // separate argument.
                if (z) {
                    CommandKey commandKey = (CommandKey) listItemKey;
                    StartupCommand startupCommand = commandKey.command;
                    SyncActions.startFromStartup(terminalSessionManager, view, userSettings, settingsState, num, mutableState2, mutableState3, mutableState4, str, meshRepository, mutableState, j, density, f, mutableState5, mutableState6, commandKey.kind, startupCommand);
                    break;
                } else if (listItemKey instanceof SftpKey) {
                    SyncActions.startFromSftp(settingsState, num, terminalSessionManager, mutableState2, mutableState3, str, meshRepository, mutableState, mutableState4, ((SftpKey) listItemKey).item);
                    break;
                } else if (listItemKey instanceof TmuxAttachRequest) {
                    // first known session whose id matches the requested one
                    Iterator it2 = ((List) this.statusState.getValue()).iterator();
                    // Linear scan over the statusState list, which must hold TmuxSessionRecord
                    // values; with records whose ids are a and b and a requested id b, obj becomes
                    // the second record, and with no match obj is set to null.
                    while (true) {
                        if (it2.hasNext()) {
                            Object next = it2.next();
                            if (((TmuxSessionRecord) next).id.equals(((TmuxAttachRequest) listItemKey).command.id)) {
                                obj = next;
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    TmuxSessionRecord tmuxSessionRecord = (TmuxSessionRecord) obj;
                    // Without a matching record the request is dropped: nothing starts and control
                    // falls to the break below.
                    if (tmuxSessionRecord != null) {
                        // The request's rebuildNonce goes in the same argument slot where
                        // stateKind 1 passes its random name.
                        SyncActions.startAttach(terminalSessionManager, view, userSettings, this.store, this.items, this.context, settingsState, num, mutableState4, this.resultState, j, density, f, mutableState5, mutableState6, this.labelState, this.retryState, mutableState2, mutableState3, str, meshRepository, mutableState, tmuxSessionRecord, ((TmuxAttachRequest) listItemKey).rebuildNonce, false, 16777216);
                        break;
                    }
                } else {
                    // Any other ListItemKey subtype fails with G4.v_2 instead of being ignored.
                    throw new G4.v_2();
                }
                break;
            default:
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                this.busyState.setValue(null);
                // Eight random bytes from TmuxBootstrap.random give one character each of the
                // name.
                byte[] bArr = new byte[8];
                TmuxBootstrap.random.nextBytes(bArr);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Each byte is masked to 0..255 and reduced mod 36 to index the 36-character
                    // alphabet; byte -1 gives 255, 255 % 36 = 3, so 'd', and byte 40 gives 40 % 36
                    // = 4, so 'e'.
                    sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt((bArr[i] & 255) % 36));
                }
                String sb2 = sb.toString();
                List list = this.items;
                v0.V_2 mutableState7 = this.errorState;
                v0.V_2 mutableState8 = this.inputState;
                androidx.compose.ui.unit.Density density2 = this.config;
                v0.V_2 mutableState9 = this.extraState;
                v0.V_2 mutableState10 = this.resultState;
                v0.V_2 mutableState11 = this.labelState;
                v0.V_2 mutableState12 = this.retryState;
                TmuxSessionRecord tmuxSessionRecord2 = (TmuxSessionRecord) obj;
                // Fields fill startAttach's slots in a different order than in the stateKind 0
                // call (errorState first here, dataState first there), so a field's role in the
                // attach depends on which constructor set it.
                SyncActions.startAttach(this.host, this.anchorView, this.listener, this.store, list, this.context, this.target, this.requestCode, mutableState7, mutableState8, this.timeoutMillis, density2, this.weight, this.dataState, this.flagState, mutableState9, this.statusState, mutableState10, mutableState11, this.token, this.uiState, mutableState12, tmuxSessionRecord2, sb2, false, 16777216);
                break;
        }
        return unit;
    }
}
