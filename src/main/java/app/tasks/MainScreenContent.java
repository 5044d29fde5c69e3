/*
 * Composable content for MainActivity in two layers. The default variant wraps everything in
 * TerminalMobileTheme and, inside it, composes a variant-0 instance. That instance lays out a
 * full-size Scaffold whose body is a ComposeContentLambda(3) bound to the activity.
 */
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Previous output is kept only when the low two bits of the flags equal 2 and the
                // composer is skipping. Any other flags draw the scaffold again.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The scaffold body is created through composableLambda with the current
                    // composer, so it is tracked by the composition rather than passed as a plain
                    // lambda.
                    ui.widgets.ScaffoldComposable.Scaffold(androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f), null, null, null, null, 0, 0L, 0L, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -27972117, true, new ComposeContentLambda(3, this.activity)), composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The inner variant-0 instance is created inside the theme call, so the
                    // scaffold and its body compose with the theme already applied.
                    ai.mainfunc.terminal.ui.theme.ThemeKt.TerminalMobileTheme(null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1415517850, true, new MainScreenContent(this.activity, 0)), composer, 48, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
