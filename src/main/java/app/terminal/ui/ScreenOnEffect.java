/*
 * Serves two unrelated callbacks chosen by the constructor. Kind 0, built from a View, runs as a
 * DisposableEffect body: it sets the view's keep-screen-on flag to keepOn and returns a
 * DisposableEffectResult holding the view. Kind 1, built from a FontSpec, draws a bar in the
 * spec's color behind the content, and only when keepOn is true.
 */
package app.terminal.ui;

import android.view.View;

import theme.FontSpec;

public final class ScreenOnEffect implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final boolean keepOn;

    public ScreenOnEffect(boolean keepOn, FontSpec fontSpec) {
        this.kind = 1;
        this.keepOn = keepOn;
        this.target = fontSpec;
    }

    public ScreenOnEffect(View view, boolean keepOn) {
        this.kind = 0;
        this.target = view;
        this.keepOn = keepOn;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((v0.F_2) obj, "$this$DisposableEffect");
                boolean keepOn = this.keepOn;
                View view = (View) this.target;
                view.setKeepScreenOn(keepOn);
                return new DisposableEffectResult(2, view);
            }
            default: {
                Q0.d_2 drawScope = (Q0.d_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
                if (this.keepOn) {
                    // Draws a full-height bar on the leading edge, mirrored for right-to-left layouts.
                    float barWidth = drawScope.x(2);
                    // In right-to-left layouts, left becomes N0.f_2.d of the draw size minus the
                    // bar width, for example 300 minus 6 gives 294; otherwise it is 0.
                    float left = drawScope.getLayoutDirection() == A1.l_2.Rtl ? N0.f_2.d(drawScope.c()) - barWidth : 0.0f;
                    FontSpec fontSpec = (FontSpec) this.target;
                    long topLeft = x4.a_2.o(left, 0.0f);
                    long barSize = a.a_2.t(barWidth, N0.f_2.b(drawScope.c()));
                    Q0.d_2.g0(drawScope, fontSpec.color, topLeft, barSize, 0.0f, 120);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
