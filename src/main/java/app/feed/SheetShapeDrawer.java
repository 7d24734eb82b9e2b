/*
 * Draw-behind block that paints the sheet shape in the sheet background colour. The outline is
 * sized to the current draw width but to the sheet height held in the drag state, not the draw
 * height. As a result, the painted shape follows the stored sheet height.
 */
package app.feed;

import core.Unit;
import drawing.DrawScope;
import graphics.ColorUtils;
import graphics.Shape;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;
import sheet.SizeHolder;
import units.Density;

public final class SheetShapeDrawer extends LambdaBase implements Function1 {
    final Density density;
    final long sheetBackgroundColor;
    final Shape sheetShape;
    final AnchoredDragState state;

    public SheetShapeDrawer(AnchoredDragState anchoredDragState, Shape shape, Density density, long j) {
        super(1);
        state = anchoredDragState;
        sheetShape = shape;
        this.density = density;
        sheetBackgroundColor = j;
    }

    @Override
    public Object invoke(Object o) {
        invoke((DrawScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(DrawScope drawBehind) {
        Intrinsics.checkNotNullParameter(drawBehind, "$this$drawBehind");
        // Read inside the draw call, so the height is the state's value at the moment of drawing.
        float height = ((SizeHolder) state.state.getValue()).getHeight();
        // Packs the draw width (high 32 bits) and the sheet height (low 32 bits) into one size value.
        long size = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawBehind.getSize() >> 32))) << 32
                | Float.floatToRawIntBits(height) & 0xffffffffL;
        // The layout direction and density are passed to createOutline, so the shape's outline can
        // depend on both.
        ColorUtils.drawOutline(drawBehind, sheetShape.createOutline(size, drawBehind.getLayoutDirection(), density),
                sheetBackgroundColor);
    }
}
