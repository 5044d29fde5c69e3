/*
 * Measure policy for a single child. The child is measured under constraints built by
 * BottomSheetComponents.limitHeight from twice the divider thickness. The layout then reports a
 * height two thicknesses shorter than the child and hands placement to PlacementBlock with one
 * thickness.
 */
package ui.widgets;

import A1.ConstraintsValue;
import F0.PlacementBlock;
import app.collections.EmptyMap;
import d1.Measurable;
import d1.MeasureScope;
import d1.Placeable;
import f5.BottomSheetComponents;
import kotlin.jvm.functions.Function3;
import v4.LambdaBase;

public final class MeasureLayout extends LambdaBase implements Function3 {
    public static final MeasureLayout INSTANCE = new MeasureLayout(3);

    public MeasureLayout(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MeasureScope measureScope = (MeasureScope) obj;
        Measurable measurable = (Measurable) obj2;
        long j = ((ConstraintsValue) obj3).packed;
        // Example: a 2px thickness and a child 30px tall give a layout 26px tall with the child's
        // full width.
        int px = measureScope.toPx(Divider.thickness);
        Placeable placeable = measurable.measure(BottomSheetComponents.limitHeight(0, px * 2, j));
        return measureScope.layout(placeable.width, placeable.height - (px * 2), EmptyMap.INSTANCE, new PlacementBlock(placeable, px, 3));
    }
}
