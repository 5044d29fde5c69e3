/*
 * Builds the balloon outline into the android Path reached through the scope argument, which is
 * cast to O0.j_2. invoke first shifts the pressed key's rectangle and the balloon rectangle so
 * that keyRect's top-left corner becomes (0, 0), and scales its fixed lengths by the radius field.
 * It then traces one closed figure clockwise: top-left and top-right corner arcs, the right side,
 * an optional bottom-right arc, a curved stem down to the key, the key's two rounded bottom
 * corners, a mirrored stem back up, and an optional bottom-left arc. The outline stays in the
 * path; invoke itself returns Unit.
 */
package terminal.keys;

import android.graphics.Path;
import android.graphics.RectF;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Outline of the key preview balloon: a rounded box joined by a stem to the pressed key,
 * drawn relative to the origin of {@code keyRect}.
 */
public final class BalloonOutline implements Function3 {

    public final KeyPreviewEntry keyPreview;
    /**
     * A scale factor rather than a radius: invoke multiplies the stem inset 8, stem height 15 and
     * corner radius 10 by it, so 2.0 gives 16, 30 and 20.
     */
    public final float radius;
    public final BalloonRect balloonRect;
    /**
     * Reference rectangle: its left and top are subtracted from both other rectangles, and its
     * width and height are never read.
     */
    public final BalloonRect keyRect;

    public BalloonOutline(KeyPreviewEntry keyPreview, BalloonRect balloonRect, BalloonRect keyRect, float radius) {
        this.keyPreview = keyPreview;
        this.balloonRect = balloonRect;
        this.keyRect = keyRect;
        this.radius = radius;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        O0.J_2 shapeScope = (O0.J_2) obj;
        N0.f_2 size = (N0.f_2) obj2;
        A1.l_2 layoutDirection = (A1.l_2) obj3;
        Intrinsics.checkNotNullParameter(shapeScope, "$this$GenericShape");
        Intrinsics.checkNotNullParameter(layoutDirection, "<unused var>");
        BalloonRect pressedKey = keyPreview.keyRect;
        BalloonRect origin = keyRect;
        float originLeft = origin.left;
        // Worked example: with keyRect at left 100, top 200 and the pressed key at left 120, top
        // 260, keyLeft is 20 and keyTop is 60; a balloon at left 90, top 150 gives left -10 and
        // top -50.
        float originTopOffset = -origin.top;
        float keyLeft = pressedKey.left + -originLeft;
        float keyTop = pressedKey.top + originTopOffset;
        BalloonRect balloon = balloonRect;
        float left = -originLeft + balloon.left;
        float top = originTopOffset + balloon.top;
        float scale = radius;
        float stemInset = 8.0f * scale;
        float stemHeight = 15.0f * scale;
        float cornerRadius = scale * 10.0f;
        // Room between the balloon's left edge and the point where the left stem side meets the
        // bottom edge, floored at 0; with keyLeft 20, stemInset 16 and left -10 it is 14.
        float leftSpace = Math.max(0.0f, keyLeft - stemInset - left);
        float balloonWidth = balloon.width;
        float keyWidth = pressedKey.width;
        float rightSpace = Math.max(0.0f, left + balloonWidth - (keyLeft + keyWidth + stemInset));
        // Bottom corners shrink so their arcs end before the stem begins: with cornerRadius 20 and
        // leftSpace 14 the bottom-left radius is 14, and a space of 0 removes that corner's arc.
        float bottomLeftRadius = Math.min(cornerRadius, leftSpace);
        float bottomRightRadius = Math.min(cornerRadius, rightSpace);
        O0.j_2 path = (O0.j_2) shapeScope;
        // The starting point lies on the balloon's left edge one corner radius below the top,
        // where the top-left arc begins; the final close returns to it.
        path.e(left, top + cornerRadius);
        float diameterFactor = 2;
        float cornerDiameter = diameterFactor * cornerRadius;
        float stemBottom = keyTop + stemHeight;
        float topLeftOvalRight = left + cornerDiameter;
        float topOvalBottom = top + cornerDiameter;
        // the path keeps one reusable RectF for its arcs
        if (path.b == null) {
            path.b = new RectF();
        }
        RectF topLeftBounds = path.b;
        Intrinsics.checkNotNull(topLeftBounds);
        // The shared RectF is overwritten before every arcTo, so each set must stay directly
        // before the arc that reads it.
        topLeftBounds.set(left, top, topLeftOvalRight, topOvalBottom);
        RectF topLeftOval = path.b;
        Intrinsics.checkNotNull(topLeftOval);
        Path androidPath = path.a;
        // Android measures angles clockwise from the positive x axis on screen, so 180 sweeping 90
        // runs from the oval's leftmost point to its top; forceMoveTo false joins the arc to the
        // current point.
        androidPath.arcTo(topLeftOval, 180.0f, 90.0f, false);
        path.d(left + balloonWidth - cornerRadius, top);
        float topRightOvalLeft = left + balloonWidth - cornerDiameter;
        float balloonRight = left + balloonWidth;
        if (path.b == null) {
            path.b = new RectF();
        }
        RectF topRightBounds = path.b;
        Intrinsics.checkNotNull(topRightBounds);
        topRightBounds.set(topRightOvalLeft, top, balloonRight, topOvalBottom);
        RectF topRightOval = path.b;
        Intrinsics.checkNotNull(topRightOval);
        androidPath.arcTo(topRightOval, 270.0f, 90.0f, false);
        float balloonHeight = balloon.height;
        path.d(left + balloonWidth, top + balloonHeight - bottomRightRadius);
        // A zero radius means the stem leaves no room on the right, so no arc is added for that
        // corner.
        if (bottomRightRadius > 0.0f) {
            float diameter = bottomRightRadius * diameterFactor;
            float ovalLeft = left + balloonWidth - diameter;
            float ovalTop = top + balloonHeight - diameter;
            float ovalRight = balloonWidth + left;
            float ovalBottom = top + balloonHeight;
            if (path.b == null) {
                path.b = new RectF();
            }
            RectF bottomRightBounds = path.b;
            Intrinsics.checkNotNull(bottomRightBounds);
            bottomRightBounds.set(ovalLeft, ovalTop, ovalRight, ovalBottom);
            RectF bottomRightOval = path.b;
            Intrinsics.checkNotNull(bottomRightOval);
            androidPath.arcTo(bottomRightOval, 0.0f, 90.0f, false);
        }
        path.d(keyLeft + keyWidth + stemInset, top + balloonHeight);
        // Both cubic control points share controlY, halfway down the stem from the key's top; with
        // keyTop 60 and stemHeight 30, controlY is 75 and the curve ends at stemBottom 90 on the
        // key's right edge.
        float controlY = stemHeight / diameterFactor + keyTop;
        path.a.cubicTo(keyLeft + keyWidth, controlY, keyLeft + keyWidth, controlY, keyLeft + keyWidth, stemBottom);
        float keyHeight = pressedKey.height;
        path.d(keyLeft + keyWidth, keyTop + keyHeight - stemInset);
        float keyCornerDiameter = diameterFactor * stemInset;
        float keyRightOvalLeft = keyLeft + keyWidth - keyCornerDiameter;
        float keyRightOvalTop = keyTop + keyHeight - keyCornerDiameter;
        float keyRight = keyWidth + keyLeft;
        float keyBottom = keyTop + keyHeight;
        if (path.b == null) {
            path.b = new RectF();
        }
        RectF keyRightBounds = path.b;
        Intrinsics.checkNotNull(keyRightBounds);
        keyRightBounds.set(keyRightOvalLeft, keyRightOvalTop, keyRight, keyBottom);
        RectF keyRightOval = path.b;
        Intrinsics.checkNotNull(keyRightOval);
        androidPath.arcTo(keyRightOval, 0.0f, 90.0f, false);
        path.d(keyLeft + stemInset, keyTop + keyHeight);
        float keyLeftOvalTop = keyTop + keyHeight - keyCornerDiameter;
        float keyLeftOvalRight = keyCornerDiameter + keyLeft;
        float keyLeftOvalBottom = keyTop + keyHeight;
        if (path.b == null) {
            path.b = new RectF();
        }
        RectF keyLeftBounds = path.b;
        Intrinsics.checkNotNull(keyLeftBounds);
        keyLeftBounds.set(keyLeft, keyLeftOvalTop, keyLeftOvalRight, keyLeftOvalBottom);
        RectF keyLeftOval = path.b;
        Intrinsics.checkNotNull(keyLeftOval);
        androidPath.arcTo(keyLeftOval, 90.0f, 90.0f, false);
        path.d(keyLeft, stemBottom);
        // Mirrors the right stem with the same controlY, ending on the balloon's bottom edge
        // stemInset to the left of the key.
        path.a.cubicTo(keyLeft, controlY, keyLeft, controlY, keyLeft - stemInset, top + balloonHeight);
        path.d(left + bottomLeftRadius, top + balloonHeight);
        if (bottomLeftRadius > 0.0f) {
            float diameter = diameterFactor * bottomLeftRadius;
            float ovalTop = top + balloonHeight - diameter;
            float ovalRight = left + diameter;
            float ovalBottom = top + balloonHeight;
            if (path.b == null) {
                path.b = new RectF();
            }
            RectF bottomLeftBounds = path.b;
            Intrinsics.checkNotNull(bottomLeftBounds);
            bottomLeftBounds.set(left, ovalTop, ovalRight, ovalBottom);
            RectF bottomLeftOval = path.b;
            Intrinsics.checkNotNull(bottomLeftOval);
            // Ends on the left edge bottomLeftRadius above the bottom; close then joins this point
            // to the starting point.
            androidPath.arcTo(bottomLeftOval, 90.0f, 90.0f, false);
        }
        androidPath.close();
        return Unit.INSTANCE;
    }
}
