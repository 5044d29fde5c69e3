/*
 * Draws two titled cards separated by a label, as Compose content. The first message is built with
 * the two stored integers as arguments. The second message gets the string for the resource id
 * that scopeLabelResId picks for the hostname. Both cards' click actions wrap the same onDismiss
 * callback, in ComposeContentLambda variants 4 and 5. Each action is cached in its own remembered
 * slot and rebuilt only when the callback changes. When the composer reports that it may skip, the
 * whole body is replaced by skipToGroupEnd.
 */
package app.terminal.ui;

import app.forms.AppUtilsKt;
import app.ui2.AppUiUtils;

public final class ErrorDialogContent implements kotlin.jvm.functions.Function2 {
    public final int titleResId;
    public final int messageResId;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final String hostname;

    public ErrorDialogContent(int resourceIds, int postResult, String host, kotlin.jvm.functions.Function1 onRelease) {
        this.titleResId = resourceIds;
        this.messageResId = postResult;
        this.onDismiss = onRelease;
        this.hostname = host;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The cards are built unless the low two bits of the changed value equal 2 and
        // composer.getSkipping() returns true; in that case only composer.skipToGroupEnd() runs.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            String firstTitle = k1.c_2.u(2131689925, composer);
            // titleResId and messageResId are not looked up as resources here; they go in as boxed
            // Integer values in the argument array of the first message.
            String firstMessage = k1.c_2.v(2131689911, new Object[]{Integer.valueOf(this.titleResId), Integer.valueOf(this.messageResId)}, composer);
            composer.startReplaceGroup(-1856241726);
            kotlin.jvm.functions.Function1 onDismiss = this.onDismiss;
            boolean firstChanged = composer.changed(onDismiss);
            Object firstRemembered = composer.rememberedValue();
            // getEmpty is the value rememberedValue returns for a slot that was never written, so
            // comparing against it detects the first composition.
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Creates the click action once and reuses it until the callback changes
            if (firstChanged || firstRemembered == empty) {
                firstRemembered = new ComposeContentLambda(4, onDismiss);
                composer.updateRememberedValue(firstRemembered);
            }
            kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) firstRemembered;
            composer.endReplaceGroup();
            AppUiUtils.renderTitledCard(firstTitle, firstMessage, null, null, firstAction, null, composer, 0, 44);
            AppUiUtils.renderLabel(0, composer);
            String secondTitle = k1.c_2.u(2131689924, composer);
            // The hostname is first turned into a resource id by scopeLabelResId, and that string
            // becomes the single argument of the second message.
            String secondMessage = k1.c_2.v(2131689910, new Object[]{k1.c_2.u(AppUtilsKt.scopeLabelResId(this.hostname), composer)}, composer);
            // A separate group key from the first card keeps the two cached actions in distinct
            // slots, so each survives recomposition on its own.
            composer.startReplaceGroup(-1856230530);
            boolean secondChanged = composer.changed(onDismiss);
            Object secondRemembered = composer.rememberedValue();
            if (secondChanged || secondRemembered == empty) {
                secondRemembered = new ComposeContentLambda(5, onDismiss);
                composer.updateRememberedValue(secondRemembered);
            }
            composer.endReplaceGroup();
            AppUiUtils.renderTitledCard(secondTitle, secondMessage, null, null, (kotlin.jvm.functions.Function0) secondRemembered, null, composer, 0, 44);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
