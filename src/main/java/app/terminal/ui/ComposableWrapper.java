/*
 * Recomposition callback that re-runs the tab event row for a stored session and done callback.
 * Invoking it with a composer calls AtomicFlags.tabEventRow with the saved flags after bit 0 is
 * set and the result is passed through RuntimeHelpers.updateChangedFlags. All three kind branches
 * make that same call.
 */
package app.terminal.ui;

import app.terminal2.TabEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.runtime.Composer;
import ui.runtime.RuntimeHelpers;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final TabEvent session;
    public final Function0 onDone;
    public final int changed;

    /**
     * Values are stored by position, not by name: the event goes to session, the function to
     * onDone, the third int to changed and the fourth to kind.
     */
    public ComposableWrapper(TabEvent onDone, Function0 $changed, int i, int $dirty) {
        this.kind = $dirty;
        this.session = onDone;
        this.onDone = $changed;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object realS, Object realY) {
        if (this.kind == 0) {
            Composer composer = (Composer) realS;
            ((Integer) realY).intValue();
            AtomicFlags.tabEventRow(this.session, this.onDone, composer, RuntimeHelpers.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            Composer composer1 = (Composer) realS;
            ((Integer) realY).intValue();
            AtomicFlags.tabEventRow(this.session, this.onDone, composer1, RuntimeHelpers.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) realS;
        ((Integer) realY).intValue();
        AtomicFlags.tabEventRow(this.session, this.onDone, composer2, RuntimeHelpers.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
