package app.terminal.ui;

import P.e_2;
import O.j_2;

/**
 * Both kinds hide the picker before launching, so the picker state is false even if the launch
 * returns immediately.
 */
public final class PickFileLauncher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final M.i_2 launcher;
    public final v0.V_2 pickerVisible;

    public PickFileLauncher(M.i_2 launcher, v0.V_2 showPicker, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.pickerVisible = showPicker;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Kind 0 launches with an options object whose a is set to e_2.a.
                pickerVisible.setValue(Boolean.FALSE);
                e_2 input = e_2.a;
                j_2 options = new j_2();
                options.a = input;
                launcher.t0(options);
                return kotlin.Unit.INSTANCE;
            default:
                pickerVisible.setValue(Boolean.FALSE);
                launcher.t0(new String[]{"*/*"});
                return kotlin.Unit.INSTANCE;
        }
    }
}
