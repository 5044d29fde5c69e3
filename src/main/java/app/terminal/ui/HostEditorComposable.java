/*
 * Recomposition callback that re-renders the host editor. It casts its first argument to a
 * composer and passes the saved host, both flags, both callbacks and the saved change flags with
 * bit 0 set to RememberSaveableHelper.hostEditor.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.components.RememberSaveableHelper;
import ui.runtime.Composer;
import ui.runtime.RuntimeHelpers;

public final class HostEditorComposable implements Function2 {
    public final StartupCommand host;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onSave;
    public final Function2 onCancel;
    public final int changed;

    /**
     * Stored by position: the second parameter becomes enabled and the third becomes visible,
     * whatever their names; isActive becomes changed.
     */
    public HostEditorComposable(StartupCommand host, boolean flatMap, boolean enabled, Function0 row, Function2 log, int isActive) {
        this.host = host;
        this.enabled = flatMap;
        this.visible = enabled;
        this.onSave = row;
        this.onCancel = log;
        this.changed = isActive;
    }

    @Override
    public final Object invoke(Object realS, Object realY) {
        Composer composer = (Composer) realS;
        ((Integer) realY).intValue();
        RememberSaveableHelper.hostEditor(this.host, this.enabled, this.visible, this.onSave, this.onCancel, composer, RuntimeHelpers.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
