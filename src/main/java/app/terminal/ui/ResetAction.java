/*
 * Zero-argument action that turns a shared MutableState flag off and then clears follow-up state
 * in a MeshRepository, chosen by kind. Kind 0 goes through SyncActions.setFlag and empties
 * parkedFollowUp. Any other kind writes Boolean.FALSE directly, disables the repository's settings
 * store, and hands a new WaitForStateRoutine for that repository, with its ioScope, to G4.F_2.w.
 */
package app.terminal.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.mesh.WaitForStateRoutine;

public final class ResetAction implements Function0 {
    public final int kind;
    public final MeshRepository owner;
    public final MutableState flag;

    public ResetAction(MeshRepository owner, MutableState flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SyncActions.setFlag(this.flag, false);
                this.owner.parkedFollowUp.set(null);
                break;
            default:
                this.flag.setValue(Boolean.FALSE);
                MeshRepository repository = this.owner;
                repository.settingsStore.setEnabled(false);
                G4.F_2.w(repository.ioScope, null, null, new WaitForStateRoutine(repository, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
