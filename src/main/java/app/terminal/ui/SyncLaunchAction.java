/*
 * No-argument callback that resets the session manager, clears clearedState and runs
 * SyncActions.prepareSync with the captured UI state and entries. It then builds a worker and
 * hands it, with the captured scope, to G4.F_2.w. Variant 0 builds a StartSyncWorker and any other
 * variant a SecondarySyncWorker. Both workers receive the same arguments, so the variants differ
 * only in the worker class.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import tmux.TmuxRepository;
import app.vault.crypto.SettingsState;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SyncLaunchAction implements Function0 {
    // Selects which sync worker is launched.
    public final int variant;
    public final TerminalSessionManager sessionManager;
    /**
     * Passed only to prepareSync; the workers receive hostList instead.
     */
    public final List entries;
    public final CoroutineScope scope;
    public final MutableState clearedState;
    public final MeshRepository meshRepository;
    public final String name;
    public final SettingsState settingsState;
    public final UserSettings userSettings;
    public final TmuxRepository tmuxRepository;
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * Opaque long forwarded to both prepareSync and the worker. Nothing here inspects it.
     */
    public final long packedValue;
    public final androidx.compose.ui.unit.Density density;
    public final float floatValue;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final CloudMetaSource cloudMetaSource;
    /**
     * Passed only to the workers, together with cloudMetaSource, which prepareSync does not
     * receive either.
     */
    public final List hostList;

    public SyncLaunchAction(TerminalSessionManager sessionManager, List entries, CoroutineScope scope, MutableState clearedState, MeshRepository meshRepository, String name, SettingsState settingsState, UserSettings userSettings, TmuxRepository tmuxRepository,
            MutableState firstState, MutableState secondState, long packedValue, androidx.compose.ui.unit.Density density, float floatValue, MutableState thirdState, MutableState fourthState, MutableState fifthState,
            CloudMetaSource cloudMetaSource, List hostList, int variant) {
        this.variant = variant;
        this.sessionManager = sessionManager;
        this.entries = entries;
        this.scope = scope;
        this.clearedState = clearedState;
        this.meshRepository = meshRepository;
        this.name = name;
        this.settingsState = settingsState;
        this.userSettings = userSettings;
        this.tmuxRepository = tmuxRepository;
        this.firstState = firstState;
        this.secondState = secondState;
        this.packedValue = packedValue;
        this.density = density;
        this.floatValue = floatValue;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.cloudMetaSource = cloudMetaSource;
        this.hostList = hostList;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                TerminalSessionManager session = this.sessionManager;
                // The reset comes first, so prepareSync and the worker both run after the
                // manager's resetState. The default branch keeps the same order.
                session.resetState();
                this.clearedState.setValue(null);
                SyncActions.prepareSync(session, this.meshRepository, this.name, this.settingsState, this.userSettings, this.tmuxRepository, this.firstState, this.secondState, this.packedValue, this.density,
                        this.floatValue, this.thirdState, this.fourthState, this.fifthState, this.entries);
                // The argument order differs from prepareSync. userSettings and tmuxRepository
                // lead, fifthState sits between secondState and packedValue, and a trailing null
                // closes the list.
                StartSyncWorker worker = new StartSyncWorker(this.userSettings, this.tmuxRepository, session, this.meshRepository, this.firstState, this.cloudMetaSource, this.hostList, this.name, this.settingsState,
                        this.secondState, this.fifthState, this.packedValue, this.density, this.floatValue, this.thirdState, this.fourthState, null);
                // The worker reaches G4.F_2.w only after prepareSync has returned, together with
                // the captured scope, two null arguments and 3.
                G4.F_2.w(this.scope, null, null, worker, 3);
                return Unit.INSTANCE;
            }
            // Every variant other than 0 takes this branch. It repeats case 0 step for step, apart
            // from the worker class.
            default: {
                TerminalSessionManager session = this.sessionManager;
                session.resetState();
                this.clearedState.setValue(null);
                SyncActions.prepareSync(session, this.meshRepository, this.name, this.settingsState, this.userSettings, this.tmuxRepository, this.firstState, this.secondState, this.packedValue, this.density,
                        this.floatValue, this.thirdState, this.fourthState, this.fifthState, this.entries);
                SecondarySyncWorker worker = new SecondarySyncWorker(this.userSettings, this.tmuxRepository, session, this.meshRepository, this.firstState, this.cloudMetaSource, this.hostList, this.name, this.settingsState,
                        this.secondState, this.fifthState, this.packedValue, this.density, this.floatValue, this.thirdState, this.fourthState, null);
                G4.F_2.w(this.scope, null, null, worker, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
