/*
 * Layout block that measures its single child with constraints derived from the incoming ones by
 * Constraints.copyWithHeight, using the height stored in the drag state's SizeHolder. It reports
 * the child's own width and height as the layout size and places the child at the origin through
 * PlaceablePlacement.
 */
package app.feed;

import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function3;
import measure.MeasureResult;
import measure.MeasureResultScope;
import measure.MeasureScope;
import measure.Placeable;
import sheet.SizeHolder;
import units.Constraints;

public final class SheetOffsetLayout extends LambdaBase implements Function3 {
    final AnchoredDragState state;

    public SheetOffsetLayout(AnchoredDragState anchoredDragState) {
        super(3);
        state = anchoredDragState;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        return invoke((MeasureResultScope) o, (MeasureScope) o1, ((Constraints) o2).value);
    }

    public final MeasureResult invoke(MeasureResultScope layout, MeasureScope measurable, long j) {
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        SizeHolder sizeHolder = (SizeHolder) state.state.getValue();
        // The stored height is a float truncated toward zero by the int cast, so 640.7 becomes
        // 640.
        Placeable placeable = measurable.measure(Constraints.copyWithHeight(j, 0, 0, 0, (int) sizeHolder.getHeight(), 7));
        return MeasureResultScope.layout(layout, placeable.width, placeable.height, new PlaceablePlacement(placeable));
    }
}
