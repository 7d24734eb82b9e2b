/*
 * Draws the small trailing icon named "AutoMirrored.Rounded.OpenInNew", tinted from the app colour
 * scheme, that ComposableHolder supplies to the rate-the-app row. The vector is built once from
 * hard-coded path steps and kept in the static xm.x2_2.a, so later compositions reuse it instead
 * of rebuilding.
 */
package app.account;

import androidx.compose.runtime.Composer;

import f1.e4;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.theme.LocalAppColours;

public final class OpenInNewIconComposable extends Lambda implements Function2 {
    public static final OpenInNewIconComposable INSTANCE = new OpenInNewIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the flags under mask 11 equal 2 and composer.q() returns true, composer.z() runs
        // and the icon is not drawn.
        if ((i & 11) == 2 && composer.q()) {
            composer.z();
            return;
        }
        i2.g_2 icon = xm.x2_2.a;
        // The vector is built only while the shared static is null; once set, later calls take the
        // cached vector straight away.
        if (icon == null) {
            i2.f_2 builder = new i2.f_2("AutoMirrored.Rounded.OpenInNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
            EmptyList emptyList = i2.j0_2.a;
            d2.z0 brush = new d2.z0(d2.Color2.b);
            // The path steps come in two runs, each ending with path.d(); the collected path.d is
            // then added to the builder with a brush made from d2.Color2.b.
            ae.b_2 path = new ae.b_2(4, false);
            path.m(18.0f, 19.0f);
            path.i(6.0f);
            path.f(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
            path.q(6.0f);
            path.f(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
            path.j(5.0f);
            path.f(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
            path.o(-0.45f, -1.0f, -1.0f, -1.0f);
            path.i(5.0f);
            path.f(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            path.r(14.0f);
            path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            path.j(14.0f);
            path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            path.r(-6.0f);
            path.f(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
            path.o(-1.0f, 0.45f, -1.0f, 1.0f);
            path.r(5.0f);
            path.f(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
            path.d();
            path.m(14.0f, 4.0f);
            path.f(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
            path.j(2.59f);
            path.l(-9.13f, 9.13f);
            path.f(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
            path.f(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
            path.k(19.0f, 6.41f);
            path.q(9.0f);
            path.f(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
            path.o(1.0f, -0.45f, 1.0f, -1.0f);
            path.q(4.0f);
            path.f(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
            path.j(-5.0f);
            path.f(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
            path.d();
            i2.f_2.a(builder, path.d, brush);
            icon = builder.b();
            xm.x2_2.a = icon;
        }
        // The tint is read from the colour scheme each time the body runs, not stored with the
        // cached vector, so one cached icon serves any scheme.
        long j2 = LocalAppColours.currentColours(composer).f;
        // e4.b receives the cached vector, a modifier chain built from w1.ModifierCompanion.b, and
        // the tint read above.
        e4.b(icon, null, androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.a_2.m(w1.ModifierCompanion.b, 0.0f, 0.0f, 4, 0.0f, 11), 16), j2, composer, 432, 0);
    }

    public OpenInNewIconComposable() {
        super(2);
    }
}
