/*
 * Draws the vector named "AutoMirrored.Filled.ArrowBack" in the icon colour that LocalColours
 * gives for the current composer. Callers reach it through Function2: the generic invoke unboxes
 * its arguments and passes them to the typed invoke. The typed invoke builds the vector once into
 * the static field a_2.a, which every call shares, and hands it to e4.b. ArrowBackIconHolder wraps
 * the single INSTANCE.
 */
package calendar;

import androidx.compose.runtime.Composer;

import ae.b_2;

import d2.u_2;
import d2.z0;

import f1.e4;

import fy.i0_2;

import gy.c0_2;

import i2.f_2;
import i2.g_2;
import i2.j0_2;

import kotlin.jvm.functions.Function2;

import theme.LocalColours;

import uy.m_2;

import y0.a_2;

public final class ArrowBackIconComposable extends m_2 implements Function2 {
    /**
     * Stateless singleton that ArrowBackIconHolder wraps, so one instance serves every caller.
     */
    public static final ArrowBackIconComposable INSTANCE = new ArrowBackIconComposable();

    /**
     * Casts the first argument to Composer and unboxes the second with Number.intValue, so an
     * argument of the wrong type throws ClassCastException; the return value is always i0_2.a.
     */
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // When the changed flags masked with 11 equal 2 and composer.q() is true, it calls
        // composer.z() and returns without reaching e4.b.
        if ((changed & 11) == 2 && composer.q()) {
            composer.z();
            return;
        }
        // the arrow-back vector is built once and cached
        g_2 icon = a_2.a;
        if (icon == null) {
            f_2 imageVectorBuilder = new f_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
            c0_2 list = j0_2.a;
            z0 fill = new z0(u_2.b);
            b_2 pathBuilder = new b_2(4, false);
            pathBuilder.m(20.0f, 11.0f);
            pathBuilder.i(7.83f);
            pathBuilder.l(5.59f, -5.59f);
            pathBuilder.k(12.0f, 4.0f);
            pathBuilder.l(-8.0f, 8.0f);
            pathBuilder.l(8.0f, 8.0f);
            pathBuilder.l(1.41f, -1.41f);
            pathBuilder.k(7.83f, 13.0f);
            pathBuilder.i(20.0f);
            pathBuilder.r(-2.0f);
            pathBuilder.d();
            // The commands gathered in pathBuilder.d are added to the builder with the fill, and
            // b() then produces the vector that is stored for later calls.
            f_2.a(imageVectorBuilder, pathBuilder.d, fill);
            icon = imageVectorBuilder.b();
            a_2.a = icon;
        }
        // The colour is looked up on every call, so a theme change recolours the icon even though
        // the vector is cached.
        e4.b(icon, null, null, LocalColours.currentColours(composer).iconColour, composer, 48, 4);
    }

    public ArrowBackIconComposable() {
        super(2);
    }
}
