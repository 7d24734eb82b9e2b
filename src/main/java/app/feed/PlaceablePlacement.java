/*
 * Placement block that puts the single captured Placeable at offset 0,0 of the layout it runs in.
 * SheetOffsetLayout builds one on each measure pass for the placeable it has just measured.
 */
package app.feed;

import core.Unit;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;
import measure.LayoutScope;
import measure.Placeable;

public final class PlaceablePlacement extends LambdaBase implements Function1 {
    final Placeable placeable;

    public PlaceablePlacement(Placeable placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public Object invoke(Object o) {
        invoke((LayoutScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(LayoutScope layout) {
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        LayoutScope.place(layout, this.placeable, 0, 0);
    }
}
