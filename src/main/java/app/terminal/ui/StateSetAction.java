/*
 * Wraps one Compose MutableState and, on invoke, writes a value chosen by kind: false, true, null,
 * a blank SnippetDraft or a default SheetState. Kind 6 instead calls the Function0 stored in the
 * state, and kind 8 goes through SyncActions.setFlag. Named factories fix the kind for common
 * uses, and any kind above 28 writes null.
 */
package app.terminal.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Function0 callbacks that act on a Compose state. The {@code kind} selects the action,
 * which is mostly setting the state to a fixed value.
 */
public final class StateSetAction implements Function0 {

    public final MutableState state;
    public final int kind;

    public StateSetAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * The kind alone decides the write; the factory names are only labels. forSetTrue and
     * forShowDialog both use 9 and behave identically, while forHideDialog (21) writes false.
     */
    public static StateSetAction forSetTrue(MutableState state) { return new StateSetAction(9, state); }
    public static StateSetAction forHideDialog(MutableState state) { return new StateSetAction(21, state); }
    public static StateSetAction forShowDialog(MutableState state) { return new StateSetAction(9, state); }
    public static StateSetAction forCloseSheet(MutableState state) { return new StateSetAction(24, state); }
    public static StateSetAction forResetFlag(MutableState state) { return new StateSetAction(20, state); }
    public static StateSetAction forClearSelection(MutableState state) { return new StateSetAction(15, state); }
    public static StateSetAction forOpenDraft(MutableState state) { return new StateSetAction(11, state); }
    public static StateSetAction forCheckedState(MutableState state) { return new StateSetAction(8, state); }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: state.setValue(false); break;
            case 1: state.setValue(true); break;
            case 2: state.setValue(false); break;
            case 3: state.setValue(true); break;
            case 4: state.setValue(null); break;
            case 5: state.setValue(new SnippetDraft(null, "", "", true)); break;
            case 6: {
                // The state must hold a non-null Function0 here. It is read at call time, so the
                // latest stored callback is the one that runs.
                Function0 callback = (Function0) state.getValue();
                callback.invoke();
                break;
            }
            case 7: state.setValue(null); break;
            case 8: SyncActions.setFlag(state, true); break;
            case 9: state.setValue(true); break;
            case 10: state.setValue(null); break;
            case 11: {
                EmptyList noItems = EmptyList.INSTANCE;
                // Replaces the state with a new SheetState built from empty strings, EmptyList,
                // Selection.PrivateKey, nulls and fixed string literals, so every call starts from
                // the same values.
                state.setValue(new SheetState(null, "", "", "22", "", noItems, "", Selection.PrivateKey, "", "", "", null, null, null, noItems, noItems, "xterm-256color", "30", "", null));
                break;
            }
            case 12: state.setValue(false); break;
            case 13: state.setValue(false); break;
            case 14: state.setValue(false); break;
            case 15: state.setValue(true); break;
            case 16: state.setValue(true); break;
            case 17: state.setValue(true); break;
            case 18: state.setValue(false); break;
            case 19: state.setValue(null); break;
            case 20: state.setValue(true); break;
            case 21: state.setValue(false); break;
            case 22: state.setValue(false); break;
            case 23: state.setValue(false); break;
            case 24: state.setValue(false); break;
            case 25: state.setValue(null); break;
            case 26: state.setValue(null); break;
            case 27: state.setValue(null); break;
            case 28: state.setValue(null); break;
            default:  state.setValue(null); break;
        }
        return Unit.INSTANCE;
    }
}
