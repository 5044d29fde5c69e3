/*
 * Supplies composable content by calling F0_2.e with the stored onClick and one of fourteen fixed
 * content values chosen by kind. Every branch passes the same other arguments, and the content
 * value is always the tenth one. Nothing here calls onClick; it is only passed on.
 */
package app.ui;

import app.agent.RenameConstants;
import app.login.LoginComposables;
import app.tasks.ComposableCache;
import terminal.keys.ComposableLambdas;
import app.terminal.ui.ComposableConstants;
import app.terminal.ui.ComposableSingletons;
import app.terminal.ui.FieldDescriptors;

import ui.widgets.F0_2;

public final class IconLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Final, so an IconLambda draws the same content on every composition.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Takes onClick before kind, the reverse of ComposableContent's (kind, captured) order, so
     * swapping the arguments fails to compile rather than picking the wrong branch.
     */
    public IconLambda(kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    /**
     * When the low two bits of the flags equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() is
     * called and nothing is drawn. Any kind outside 0 to 12, including negative values, shows
     * LoginComposables.loginSheet.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The flags in obj2 are read as an int, and each branch tests only their low two bits.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            // Kinds 0 to 4 show PresetItems presetA, presetB, presetH, presetJ and presetE in that
            // order, so renumbering a kind silently changes which preset appears.
            case 0:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, PresetItems.presetA, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, PresetItems.presetB, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, PresetItems.presetH, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, PresetItems.presetJ, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, PresetItems.presetE, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 5 to 7 use ComposableConstants.defaultContent, then
                    // ComposableSingletons.lambda6 for kind 6 and lambda2 for kind 7; the digits
                    // in these names do not match the kinds.
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, ComposableConstants.defaultContent, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, ComposableSingletons.lambda6, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, ComposableSingletons.lambda2, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 8 to 12 use FieldDescriptors.fixedKey26,
                    // RenameConstants.defaultTextStyle, ComposableCache.cachedButtonDefault,
                    // ComposableCache.cachedButtonAlternate and
                    // ComposableLambdas.textButtonContent, each in the same content position.
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey26, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, RenameConstants.defaultTextStyle, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, ComposableCache.cachedButtonDefault, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, ComposableCache.cachedButtonAlternate, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 12:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, ComposableLambdas.textButtonContent, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The trailing 805306368 and 510 are identical in every branch, so a new kind
                    // can copy any of these calls and change only the tenth argument.
                    F0_2.e(this.onClick, null, false, null, null, null, null, null, null, LoginComposables.loginSheet, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
