package app.tasks;

import app.terminal.ui.ComposeContentLambda;
import ai.mainfunc.terminal.MainActivity;

public final class MainScreenContent implements kotlin.jvm.functions.Function2 {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ui.widgets.Q1_2.a(androidx.compose.foundation.layout.c_2.c, null, null, null, null, 0, 0L, 0L, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(-27972117, new ComposeContentLambda(3, this.activity), composer), composer, 805306374);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    f5.l_2.j(null, androidx.compose.runtime.internal.ComposableLambdaKt.c(1415517850, new MainScreenContent(this.activity, 0), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
