/*
 * Renders one of three argument-less composables chosen by kind, capturing only the changed bits.
 * Each branch passes the flags first and the Composer second, the reverse of the other renderers
 * in this package.
 */
package app.ui;

import app.ui2.AppUiUtils;

public final class ComposeRouteLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int $$changed;

    public ComposeRouteLambda(int i, int i2) {
        this.kind = i2;
        this.$$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                DownloadScreens.emptyState(v0.d_2.d0(this.$$changed | 1), $composer);
                return kotlin.Unit.INSTANCE;
            case 1:
                SessionComponents.EmptyState(v0.d_2.d0(this.$$changed | 1), $composer);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 or 1 renders AppUiUtils.renderLabel.
            default:
                AppUiUtils.renderLabel(v0.d_2.d0(this.$$changed | 1), $composer);
                return kotlin.Unit.INSTANCE;
        }
    }
}
