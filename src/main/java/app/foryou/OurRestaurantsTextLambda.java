/*
 * Lazy-grid item lambda that shows the our_restaurants string in the heading typography and the
 * current theme's text colour. HomeComposables wraps its INSTANCE as ourRestaurantsLambda. The
 * generic invoke casts its three arguments to the grid scope, the Composer and the flag int.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import d3.l2_2;

import f1.mb_2;

import fy.i0_2;

import kotlin.jvm.functions.Function3;

import app.toolbar.ToolbarKt;

import ui.theme.LocalConcertoColours;

import uy.k_2;

import uy.m_2;

import ui.lazy.v_2;

public final class OurRestaurantsTextLambda extends m_2 implements Function3 {
    public static final OurRestaurantsTextLambda INSTANCE = new OurRestaurantsTextLambda();

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((v_2) o, (Composer) o1, ((Number) o2).intValue());
        return i0_2.a;
    }

    public final void invoke(v_2 lazyGridItemScope, Composer composer, int i) {
        k_2.g(lazyGridItemScope, "");
        // The text is emitted unless the flags masked with 81 equal 16 and composer.q() returns
        // true, in which case only composer.z() runs.
        if ((i & 81) != 16 || !composer.q()) {
            String stringResource = ToolbarKt.stringResource(composer, com.yinzcam.venues.sba.R.string.our_restaurants);
            // The heading style is read from the shared typography and cast to l2_2 for the call
            // below.
            l2_2 textStyle = (l2_2) LocalConcertoColours.typography.heading;
            // Passes the text, the current colours' textColor and the heading style to mb_2.b,
            // with every other slot null, zero or false.
            mb_2.b(stringResource, null, LocalConcertoColours.currentColours(composer).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
        } else {
            composer.z();
        }
    }

    public OurRestaurantsTextLambda() {
        super(3);
    }
}
