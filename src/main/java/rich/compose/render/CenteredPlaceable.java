/*
 * Places a measured child in the centre of a layout's constraints, then moves it back by two fixed
 * offsets, passing 0.0f as the last argument to place.
 */
package rich.compose.render;

import core.Unit;
import kotlin.jvm.functions.Function1;
import layout.LayoutScope;
import layout.Placeable;
import runtime.Intrinsics;
import runtime.Lambda;
import units.ConstraintUtils;

public final class CenteredPlaceable extends Lambda implements Function1 {

    final Placeable placeable;
    final long constraints;
    final int centeringCompX;
    final int centeringCompY;

    @Override
    public Object invoke(Object o) {
        invoke((LayoutScope) o);
        return Unit.a;
    }

    public final void invoke(LayoutScope layoutScope) {
        Intrinsics.g(layoutScope, "$this$layout");
        // x is half the space left after subtracting placeable.l0() from the width that
        // ConstraintUtils reads from the constraints, minus centeringCompX; y does the same with
        // height, d0() and centeringCompY. Example: width 100, l0 60 and offset 5 give 15. Integer
        // division truncates toward zero, so 101 - 60 = 41 gives 20, and an oversized child, 50 -
        // 61 = -11, gives -5.
        layoutScope.place(placeable, ((ConstraintUtils.width(constraints) - placeable.l0()) / 2) - centeringCompX, (ConstraintUtils.height(constraints) - placeable.d0()) / 2 - centeringCompY, 0.0f);
    }

    public CenteredPlaceable(Placeable placeable, long constraints, int centeringCompX, int centeringCompY) {
        super(1);
        this.placeable = placeable;
        this.constraints = constraints;
        this.centeringCompX = centeringCompX;
        this.centeringCompY = centeringCompY;
    }
}
