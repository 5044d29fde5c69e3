/*
 * Draws a small square or circle indicator at the right end of the draw area, vertically centered,
 * with its side or diameter capped by the area's height.
 */
package ui.widgets;

import app.forms.AppUtilsKt;
import app.ui2.AppUiUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import N0.SizeKt;
import O0.ColorSpecs;
import Q0.DrawScope;
import v4.LambdaBase;

public final class DrawIndicator extends LambdaBase implements Function1 {
    public final long $color;
    public final int $flags;

    public DrawIndicator(int i, long j) {
        super(1);
        this.$color = j;
        this.$flags = i;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Example: a 10px stroke on a 100x40 area gives a side of 10 and an inset of (40 - 10) / 2
        // = 15. The circle gets radius 5 centered at (80, 20), and the square gets its corner at
        // (75, 15); both end 15px from the right edge.
        float min = Math.min(drawScope.toPx(Dimensions.indicatorStroke), SizeKt.heightOf(drawScope.size()));
        float heightOf = (SizeKt.heightOf(drawScope.size()) - min) / 2;
        if (ColorSpecs.hasFlag(this.$flags, 1)) {
            float f = min / 2.0f;
            DrawScope.drawCircle$default(drawScope, this.$color, f, AppUiUtils.packFloats((SizeKt.widthOf(drawScope.size()) - f) - heightOf, SizeKt.heightOf(drawScope.size()) / 2.0f), null, 120);
        } else {
            DrawScope.drawRect$default(drawScope, this.$color, AppUiUtils.packFloats((SizeKt.widthOf(drawScope.size()) - min) - heightOf, (SizeKt.heightOf(drawScope.size()) - min) / 2.0f), AppUtilsKt.packFloats(min, min), 0.0f, 120);
        }
        return (Unit) Unit.INSTANCE;
    }
}
