/*
 * Coroutine body that stores a saved mesh intent in a MeshRepository and, when the mesh setting is
 * on, starts the mesh if it is currently disabled. e builds a fresh instance for the given
 * continuation through m and runs p on it with Unit. p first updates the repository's active id
 * under stateLock, then reads the meshEnabled setting, and hands a new StopSessionRoutine to
 * G4.F_2.w with ioScope only for a non-blank intent while the state is a DisabledState.
 */
package app.terminal.ui;

import android.util.Log;

import app.mesh.DisabledState;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.mesh.StopSessionRoutine;
import app.util.StringUtils;

public final class MeshAutoEnable extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final MeshRepository meshState;
    public final String savedIntent;

    public MeshAutoEnable(MeshRepository meshRepository, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.meshState = meshRepository;
        this.savedIntent = str;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        MeshAutoEnable copy = (MeshAutoEnable) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        copy.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MeshAutoEnable(this.meshState, this.savedIntent, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        MeshRepository meshRepository = this.meshState;
        String str = this.savedIntent;
        synchronized (meshRepository.stateLock) {
            // A null intent is stored as "", so a null intent after an empty id changes nothing
            // and publishes no snapshot.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(meshRepository.activeCogenId, str != null ? str : "")) {
                meshRepository.activeCogenId = str != null ? str : "";
                // Recording and publishing happen inside the same lock as the id change, so the
                // generation and id given to pendingState match the snapshot passed to
                // mutableSnapshot.
                meshRepository.pendingState.record(meshRepository.generation.get(), meshRepository.activeCogenId);
                meshRepository.mutableSnapshot.j(meshRepository.pendingState.toSnapshot());
            }
        }
        if (((Boolean) ((J4.N_2) meshRepository.settingsStore.meshEnabled.flow).getValue()).booleanValue()) {
            if (str != null && !StringUtils.isBlank(str)) {
                // Only a DisabledState leads to the start; any other current state leaves the mesh
                // as it is and logs nothing.
                if (meshRepository.mutableState.getValue() instanceof DisabledState) {
                    Log.i("Terminal.Mesh.Repo", "auto-enabling mesh \u2014 saved intent on cogen_present:true");
                    G4.F_2.w(meshRepository.ioScope, null, null, new StopSessionRoutine(meshRepository, str, null), 3);
                }
            } else {
                // Reached for a null or blank intent while the setting is on; the only effect is
                // this log line.
                Log.i("Terminal.Mesh.Repo", "auto-enable skipped \u2014 mesh intent on but not signed in");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
