/*
 * Holds the arguments of one of five composable calls so Compose can re-run that call with a new
 * composer. invoke picks the callee from mode and hands over text, enabled and onClick. It also
 * passes the changed flags: label with its lowest bit set, run through
 * RecomposeFlags.updateChangedFlags. Every field is final and set once by a constructor, so an
 * instance always replays the same call.
 */
package app.terminal.ui;

import B.DownloadScreens;
import app.forms.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import v0.RecomposeFlags;
import app.ui2.AppUiUtils;

public final class ActionLambda implements Function2 {
    /**
     * Modes 0 to 3 select ActionChip, drawSelectableItem, TitledText and CheckboxRow in that
     * order; any other value selects actionHeader.
     */
    public final int mode;
    /**
     * Cast to String for modes 0 to 3 and to Function0 otherwise, so the stored type has to match
     * the mode.
     */
    public final Object text;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Used only as the base of the changed flags: for example 6 becomes 7 after the OR with 1,
     * before it reaches updateChangedFlags.
     */
    public final int label;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (mode) {
            case 0: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.label | 1);
                AppUiUtils.ActionChip((String) this.text, this.enabled, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.label | 1);
                AppUiUtils.drawSelectableItem((String) this.text, this.enabled, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.getClass();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.label | 1);
                AppUtilsKt.TitledText((String) this.text, this.enabled, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.label | 1);
                AppUtilsKt.CheckboxRow((String) this.text, this.enabled, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int changedFlags = RecomposeFlags.updateChangedFlags(this.label | 1);
                // actionHeader takes onClick first and the Function0 held in text third, unlike
                // the other callees.
                DownloadScreens.actionHeader(this.onClick, this.enabled, (Function0) this.text, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ActionLambda(int label, int mode, String text, Function0 onClick, boolean enabled) {
        this.mode = mode;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
    }

    /**
     * Always sets mode 4, so invoke takes the default branch and the Function0 in text reaches
     * actionHeader.
     */
    public ActionLambda(Function0 onClick, boolean enabled, Function0 text, int label) {
        this.mode = 4;
        this.onClick = onClick;
        this.enabled = enabled;
        this.text = text;
        this.label = label;
    }
}
