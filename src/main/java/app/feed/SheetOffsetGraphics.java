/*
 * Graphics-layer block that translates content on the Y axis by the layer height minus the drag
 * state's current offset. Example: a layer 800 tall with offset 300 is translated by 500. With
 * offset 800 it sits at 0, and with offset 0 it moves by the full 800.
 */
package app.feed;

import core.Unit;
import geometry.MathUtils;
import graphics.GraphicsLayerScope;
import graphics.GraphicsLayerState;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;

public final class SheetOffsetGraphics extends LambdaBase implements Function1 {
    final AnchoredDragState state;

    public SheetOffsetGraphics(AnchoredDragState anchoredDragState) {
        super(1);
        state = anchoredDragState;
    }

    @Override
    public Object invoke(Object o) {
        invoke((GraphicsLayerScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(GraphicsLayerScope graphicsLayer) {
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        float f = -this.state.getOffset();
        GraphicsLayerState layerState = (GraphicsLayerState) graphicsLayer;
        layerState.setTranslationY(MathUtils.height(layerState.size) + f);
    }
}
