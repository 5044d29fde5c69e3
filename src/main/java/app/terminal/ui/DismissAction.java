/*
 * Zero-argument callback whose kind selects a dismiss behaviour over a shared state holder and an
 * onDismiss callback. Kinds 0 to 2 set the state to false and then call onDismiss. Kinds 3 to 5
 * leave the state alone and call onDismiss only when it reads false, has no open sheet, or holds a
 * non-Unlocked vault. Any other kind stores SpecialKeys2.keyLabels before calling onDismiss.
 */
package app.terminal.ui;

import app.forms.AppUtilsKt;
import app.vault.crypto.Unlocked;
import app.vault.crypto.VaultState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sheet.BottomSheetComponents;
import terminal.keys.SpecialKeys2;
import v0.V_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DismissAction implements Function0 {
    public final /* synthetic */ int kind;
    public final Function0 onDismiss;
    public final V_2 state;

    public DismissAction(Function0 onDismiss, V_2 state, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 onDismiss = this.onDismiss;
        V_2 state = this.state;
        switch (this.kind) {
            case 0:
                // The state is written before onDismiss runs, so the callback already observes
                // false.
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            case 1: {
                AtomicBoolean syncFlag = AtomicFlags.SyncFlag;
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 2: {
                AtomicBoolean syncFlag = AtomicFlags.SyncFlag;
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 3:
                // The callback fires only when the flag is already false; a true flag leaves both
                // the state and onDismiss untouched.
                if (!AppUtilsKt.readBoolean(state)) {
                    onDismiss.invoke();
                }
                return unit;
            case 4:
                if (!BottomSheetComponents.isSheetOpen(state)) {
                    onDismiss.invoke();
                }
                return unit;
            case 5:
                // A null value is not Unlocked, so it also triggers onDismiss; a value that is not
                // a VaultState makes the cast throw.
                if (!(((VaultState) state.getValue()) instanceof Unlocked)) {
                    onDismiss.invoke();
                }
                return unit;
            default:
                // Unlike kinds 0 to 2, the state receives the key label value rather than false.
                state.setValue(SpecialKeys2.keyLabels);
                onDismiss.invoke();
                return unit;
        }
    }
}
