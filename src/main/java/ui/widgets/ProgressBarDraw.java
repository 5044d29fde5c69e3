/*
 * Draws a horizontal progress bar. The remaining track is drawn in $color from a point past the
 * current progress to the end, then the filled part from 0 to the progress in $labelColor, then
 * $content on top. Progress is read from $progress on every draw.
 */
package ui.widgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import N0.SizeKt;
import Q0.DrawScope;
import O0.ColorSpecs;
import v4.LambdaBase;

public final class ProgressBarDraw extends LambdaBase implements Function1 {
    public final long $color;
    public final Function1<DrawScope, Unit> $content;
    public final long $labelColor;
    public final float $notchHeight;
    public final Function0<Float> $progress;
    public final int $flags;

    public ProgressBarDraw(int i, float f, Function0<Float> function0, long j, long j2, Function1<DrawScope, Unit> function1) {
        super(1);
        this.$flags = i;
        this.$notchHeight = f;
        this.$progress = function0;
        this.$color = j;
        this.$labelColor = j2;
        this.$content = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        float heightOf = SizeKt.heightOf(drawScope.size());
        float px = this.$notchHeight;
        if (!ColorSpecs.hasFlag(this.$flags, 0) && SizeKt.heightOf(drawScope.size()) <= SizeKt.widthOf(drawScope.size())) {
            px += drawScope.toDp(heightOf);
        }
        // The gap becomes a fraction of the width. Example: notch 4dp, height 4dp and width 200dp
        // without flag 0 give (4 + 4) / 200 = 0.04. Progress 0.5 then starts the track at 0.54,
        // while progress 0.97 gives 1.01 and no track is drawn.
        float dp = px / drawScope.toDp(SizeKt.widthOf(drawScope.size()));
        float floatValue = ((Number) this.$progress.invoke()).floatValue();
        // The track starts after the filled part plus a gap no wider than the progress itself.
        float f = Math.min(floatValue, dp) + floatValue;
        if (f <= 1.0f) {
            Divider.drawBar(drawScope, f, 1.0f, this.$color, heightOf, this.$flags);
        }
        Divider.drawBar(drawScope, 0.0f, floatValue, this.$labelColor, heightOf, this.$flags);
        this.$content.invoke(drawScope);
        return (Unit) Unit.INSTANCE;
    }
}
