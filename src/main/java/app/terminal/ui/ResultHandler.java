/*
 * Reacts to a WriteOutcome by its ordinal. Ordinal 0 hands a SyncSuspendLambda carrying most
 * captured values to G4.F_2.w with $scope. Ordinal 2 does the same with a ToastSuspendLambda built
 * from the context and $$this$createPairedState. Ordinal 1 does nothing, and any other ordinal
 * throws G4.v_2. Within this class the v0.V_2 fields are only passed along, never read or written.
 */
package app.terminal.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;

import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;
import tmux.WriteOutcome;

public final class ResultHandler implements kotlin.jvm.functions.Function1 {
    public final v0.V_2 $autoKey;
    public final SettingsState $config;
    public final Integer $conn;
    public final UserSettings $db;
    public final v0.V_2 $devicePrefId;
    public final androidx.compose.ui.unit.Density $density;
    public final v0.V_2 $error;
    public final float $fontSize;
    public final String $label;
    public final Context $mainContext;
    public final MeshRepository $mesh;
    public final v0.V_2 $paired;
    public final v0.V_2 $pending;
    public final List $profile;
    public final v0.V_2 $repository;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final View $secrets;
    public final v0.V_2 $session;
    public final v0.V_2 $state;
    public final v0.V_2 $toolbar;
    public final long $view;
    public final TmuxSessionRecord $visible;
    public final TmuxRepository $workingDir;
    public final TerminalSessionManager $workingDirState;
    public final String $$this$createPairedState;

    /**
     * Field names do not follow the types they hold: $secrets is the View, $workingDir the
     * TmuxRepository, $workingDirState the TerminalSessionManager, $visible the TmuxSessionRecord
     * and $view a long. Map values by constructor position when changing this.
     */
    public ResultHandler(kotlinx.coroutines.CoroutineScope coroutineScope, TmuxSessionRecord tmuxSessionRecord, TerminalSessionManager terminalSessionManager, View view, UserSettings userSettings, TmuxRepository tmuxRepository, List list, Context context, SettingsState settingsState, Integer num, v0.V_2 autoKey, v0.V_2 devicePrefId, long j, androidx.compose.ui.unit.Density density, float f, v0.V_2 paired, v0.V_2 pending, v0.V_2 state, v0.V_2 error, v0.V_2 session, v0.V_2 toolbar, String label, MeshRepository meshRepository, v0.V_2 repository, String pairedStateText) {
        this.$scope = coroutineScope;
        this.$visible = tmuxSessionRecord;
        this.$workingDirState = terminalSessionManager;
        this.$secrets = view;
        this.$db = userSettings;
        this.$workingDir = tmuxRepository;
        this.$profile = list;
        this.$mainContext = context;
        this.$config = settingsState;
        this.$conn = num;
        this.$autoKey = autoKey;
        this.$devicePrefId = devicePrefId;
        this.$view = j;
        this.$density = density;
        this.$fontSize = f;
        this.$paired = paired;
        this.$pending = pending;
        this.$state = state;
        this.$error = error;
        this.$session = session;
        this.$toolbar = toolbar;
        this.$label = label;
        this.$mesh = meshRepository;
        this.$repository = repository;
        this.$$this$createPairedState = pairedStateText;
    }

    @Override
    public final Object invoke(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        WriteOutcome writeOutcome = (WriteOutcome) obj;
        // A null outcome fails this check before any branch runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writeOutcome, "result");
        int ordinal = writeOutcome.ordinal();
        if (ordinal != 0) {
            Context context = this.$mainContext;
            // Ordinal 1 passes this test but not the next one, so it returns Unit with nothing
            // handed off.
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new G4.v_2();
                }
                G4.F_2.w(this.$scope, null, null, new ToastSuspendLambda(context, this.$$this$createPairedState, null), 3);
            }
        } else {
            // Arguments follow the constructor order, leaving out $scope and
            // $$this$createPairedState, with a null continuation last. Reordering either list
            // silently swaps values of the same type, such as the v0.V_2 states.
            G4.F_2.w(this.$scope, null, null, new SyncSuspendLambda(this.$visible, this.$workingDirState, this.$secrets, this.$db, this.$workingDir, this.$profile, this.$mainContext, this.$config, this.$conn, this.$autoKey, this.$devicePrefId, this.$view, this.$density, this.$fontSize, this.$paired, this.$pending, this.$state, this.$error, this.$session, this.$toolbar, this.$label, this.$mesh, this.$repository, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
