/*
 * Composable content that draws a Switch for a boolean value, disabled while the theme mode is a
 * StartingState. Its change handler is built from two callbacks and remembered across
 * recompositions.
 */
package app.terminal.ui;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;

import app.actions.ToggleLambda;
import app.mesh.AppThemeMode;
import app.mesh.StartingState;
import app.ui2.AppUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final AppThemeMode $state;
    public final boolean $test;
    public final Function0<Unit> $entryContent;
    public final Function0<Unit> $noContent;

    public ToggleContent(AppThemeMode state, boolean test, Function0<Unit> entryContent, Function0<Unit> noContent) {
        this.$state = state;
        this.$test = test;
        this.$entryContent = entryContent;
        this.$noContent = noContent;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the changed bits say the inputs are unchanged and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        boolean enabled = !(this.$state instanceof StartingState);
        SwitchColors colors = AppUiUtils.getTextFieldColors(composer);
        composer.startReplaceableGroup(-941042307);
        Function0<Unit> entryContent = this.$entryContent;
        boolean contentChanged = composer.changed(entryContent);
        Function0<Unit> noContent = this.$noContent;
        contentChanged = contentChanged | composer.changed(noContent);
        Object remembered = composer.rememberedValue();
        // The remembered handler is rebuilt only when either callback instance changes or nothing
        // is stored yet, so recompositions with the same callbacks reuse it.
        if (contentChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new ToggleLambda(entryContent, noContent, 2);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // $test is the checked value; the colors come from the shared text-field color helper.
        SwitchKt.Switch(this.$test, (Function1) remembered, null, null, enabled, colors, null, composer, 0, 76);
    }
}
