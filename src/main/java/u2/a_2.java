/*
 * Sets a color as the color filter of one view inside RemoteViews. A color of type i_2 passes its
 * stored int straight to T1.a_2.d. Any other color is resolved against context.a, passed through
 * K_2.D, and applied with RemoteViews.setInt, which calls setColorFilter on that view.
 */
package u2;

import B2.i_2;

import O0.K_2;

import android.widget.RemoteViews;

import r2.L0_2;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    public static final a_2 a = new a_2();

    public final void a(L0_2 context, RemoteViews views, B2.a_2 color, int viewId) {
        if (color instanceof i_2) {
            int argb = ((i_2) color).a;
            Intrinsics.checkNotNullParameter(views, "<this>");
            T1.a_2.d(views, viewId, "setColorFilter", argb);
            return;
        }
        int resolvedArgb = K_2.D(color.a(context.a));
        Intrinsics.checkNotNullParameter(views, "<this>");
        views.setInt(viewId, "setColorFilter", resolvedArgb);
    }
}
