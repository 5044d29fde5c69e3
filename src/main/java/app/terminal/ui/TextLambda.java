/*
 * Composable content for one of two visuals, chosen by mode. Mode 0 shows the label as text in the
 * configured text color at size 13. Any other mode shows a default icon tinted with the configured
 * icon color, with the label passed alongside. Both modes skip their body when Compose reports
 * nothing changed and the composer is skipping.
 */
package app.terminal.ui;

import D.AppColors;
import U0.ImageVector;
import app.forms.AppUtilsKt;
import kotlin.Unit;
import tmux.IntUtils;
import ui.widgets.IconViews;
import androidx.compose.material3.TextKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class TextLambda implements Function2 {
    public final int mode;
    public final String label;
    public final AppColors config;

    public TextLambda(String label, AppColors config, int mode) {
        this.mode = mode;
        this.label = label;
        this.config = config;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The body is skipped through skipToGroupEnd only when the low two bits of changed
                // equal 2 and getSkipping is true; changed 6 has low bits 2, while 5 has 1 and
                // always draws.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    long color = this.config.textColor;
                    // The size 13 goes through AppUtilsKt.toPackedInt before reaching Text as
                    // fontSize.
                    long fontSize = AppUtilsKt.toPackedInt(13);
                    TextKt.Text(this.label, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ImageVector icon = IntUtils.defaultIcon();
                    AppColors appColors = this.config;
                    // The label is the second argument of Icon, right after the image vector.
                    IconViews.Icon(icon, this.label, null, appColors.iconColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
