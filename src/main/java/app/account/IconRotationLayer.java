/*
 * Applies a rotation state to a graphics layer. Each invoke reads the current value of
 * iconRotation as a Number, converts it to float and passes it to i on the layer.
 * LibrariesHeaderItem builds the state from a target of 0 or 180.
 */
package app.account;

import kotlin.jvm.functions.Function1;

final public class IconRotationLayer extends uy.m_2 implements Function1 {
    final k1.e3_2 iconRotation;

    public IconRotationLayer(k1.e3_2 state) {
        super(1);
        this.iconRotation = state;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((d2.c0_2) obj);
        return fy.i0_2.a;
    }

    public final void invoke(d2.c0_2 graphicsLayer) {
        uy.k_2.g(graphicsLayer, "$this$graphicsLayer");
        ((d2.s0_2) graphicsLayer).i(((Number) this.iconRotation.getValue()).floatValue());
    }
}
