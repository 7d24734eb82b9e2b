/*
 * Lazy-grid item lambda wrapped as spacerLambda in HomeComposables. It passes a modifier built
 * from w1.o.b and 24 to k0.c_2.b and uses the same mask-81 test as the heading items.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import fy.i0_2;

import kotlin.jvm.functions.Function3;

import ui.lazy.v_2;

import uy.k_2;
import uy.m_2;

public final class SpacerItemLambda extends m_2 implements Function3 {
    public static final SpacerItemLambda INSTANCE = new SpacerItemLambda();

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        invoke((v_2) o1, (Composer) o2, ((Number) o3).intValue());
        return i0_2.a;
    }

    public final void invoke(v_2 lazyGridItemScope, Composer composer, int i) {
        k_2.g(lazyGridItemScope, "");
        if ((i & 81) != 16 || !composer.q()) {
            k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(w1.o.b, 24));
        } else {
            composer.z();
        }
    }

    public SpacerItemLambda() {
        super(3);
    }
}
