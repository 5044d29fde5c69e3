/*
 * A composable callback that renders AppUtilsKt.ErrorState with the flags and content captured at
 * construction, taking the Composer as its first argument.
 */
package app.terminal.ui;

import app.forms.AppUtilsKt;

public final class ComposeLambdaWrapper implements kotlin.jvm.functions.Function2 {
    public final int flags;
    public final kotlin.jvm.functions.Function0 content;
    public final int changedBits;

    public ComposeLambdaWrapper(int i, int i2, kotlin.jvm.functions.Function0 function0) {
        this.flags = i;
        this.content = function0;
        this.changedBits = i2;
    }

    /**
     * The Integer argument is only null-checked. changedBits always has its lowest bit forced on
     * before it passes through v0.d_2.d0.
     */
    public final Object e(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AppUtilsKt.ErrorState(flags, content, (androidx.compose.runtime.Composer) obj, v0.d_2.d0(changedBits | 1));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }
}
