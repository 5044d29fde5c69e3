package app.tasks;

import app.terminal.ui.ComposeContentLambda;
import ai.mainfunc.terminal.MainActivity;

public final class MainScreenContent implements u4.e_2 {
    public final int variant;
    public final MainActivity activity;

    public MainScreenContent(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    ui.widgets.Q1_2.a(androidx.compose.foundation.layout.c_2.c, null, null, null, null, 0, 0L, 0L, null, D0.e_2.c(-27972117, new ComposeContentLambda(3, this.activity), composer), composer, 805306374);
                } else {
                    composer.P();
                }
                return g4.z_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    f5.l_2.j(null, D0.e_2.c(1415517850, new MainScreenContent(this.activity, 0), composer), composer, 48);
                } else {
                    composer.P();
                }
                return g4.z_2.a;
            }
        }
    }
}
