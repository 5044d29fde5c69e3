/*
 * One-argument callback that takes a string and updates two MutableStates, with kind picking how.
 * Kind 0 treats the string as a new group label. It writes Boolean.FALSE to loadingState and
 * replaces the HostDraft in formState with a copy made by HostDraft.copy$default. Any other kind
 * stores the string as a path in loadingState and clears formState to null, so loadingState holds
 * a Boolean or a String depending on kind.
 */
package app.terminal.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdater implements Function1 {
    public final int kind;
    public final MutableState loadingState;
    public final MutableState formState;

    public StateUpdater(MutableState loadingState, MutableState formState, int kind) {
        this.kind = kind;
        this.loadingState = loadingState;
        this.formState = formState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                String newGroupLabel = (String) p1;
                Intrinsics.checkNotNullParameter(newGroupLabel, "newLabel");
                this.loadingState.setValue(Boolean.FALSE);
                MutableState draftState = this.formState;
                // This cast and the check below throw if formState holds null or something other
                // than a HostDraft, so kind 0 needs a draft already in place.
                HostDraft current = (HostDraft) draftState.getValue();
                Intrinsics.checkNotNullParameter(current, "it");
                draftState.setValue(HostDraft.copy$default(current, newGroupLabel, null, null, null, null, null, null, null, null, null, null, null, 1048573));
                break;
            case 1:
                String path = (String) p1;
                Intrinsics.checkNotNullParameter(path, "path");
                this.loadingState.setValue(path);
                this.formState.setValue(null);
                break;
            default:
                String pickedPath = (String) p1;
                Intrinsics.checkNotNullParameter(pickedPath, "path");
                this.loadingState.setValue(pickedPath);
                this.formState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
