/*
 * Draws a 12-unit icon named "Outlined.Info" in the theme's tint. The vector is built on first use
 * and kept in the static o40.a_2.a, so every later call, from any instance, reuses the same
 * object. EventComposables wraps the shared INSTANCE as TicketingTooltip's button content.
 */
package app.artist.overlay;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.theme.LocalConcertoColours;

public final class InfoIconContent extends Lambda implements Function2 {
    public static final InfoIconContent INSTANCE = new InfoIconContent();

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Draws unless bits 0, 1 and 3 of i equal 2 and the composer allows skipping; the skip
        // path only calls skipToGroupEnd.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            i2.g_2 icon = o40.a_2.a;
            // Build the outlined info vector once and cache it
            if (icon == null) {
                // Four sub-paths follow, each ended by pathBuilder.d(); all of them build up
                // pathBuilder.d, which is added to builder in one call with the d2.z0 made from
                // d2.u_2.b.
                i2.f_2 builder = new i2.f_2("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                gy.c0_2 emptyPath = i2.j0_2.a;
                d2.z0 solidColor = new d2.z0(d2.u_2.b);
                ae.b_2 pathBuilder = new ae.b_2(4, false);
                pathBuilder.m(11.0f, 7.0f);
                pathBuilder.j(2.0f);
                pathBuilder.r(2.0f);
                pathBuilder.j(-2.0f);
                pathBuilder.d();
                pathBuilder.m(11.0f, 11.0f);
                pathBuilder.j(2.0f);
                pathBuilder.r(6.0f);
                pathBuilder.j(-2.0f);
                pathBuilder.d();
                pathBuilder.m(12.0f, 2.0f);
                pathBuilder.e(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                pathBuilder.o(4.48f, 10.0f, 10.0f, 10.0f);
                pathBuilder.o(10.0f, -4.48f, 10.0f, -10.0f);
                pathBuilder.n(17.52f, 2.0f, 12.0f, 2.0f);
                pathBuilder.d();
                pathBuilder.m(12.0f, 20.0f);
                pathBuilder.f(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                pathBuilder.o(3.59f, -8.0f, 8.0f, -8.0f);
                pathBuilder.o(8.0f, 3.59f, 8.0f, 8.0f);
                pathBuilder.o(-3.59f, 8.0f, -8.0f, 8.0f);
                pathBuilder.d();
                // builder.b() runs and its result is stored only after every sub-path is added, so
                // the cache is never set to a half-built icon.
                i2.f_2.a(builder, pathBuilder.d, solidColor);
                icon = builder.b();
                o40.a_2.a = icon;
            }
            // Because a non-null o40.a_2.a skips the whole build, a change to the path data above
            // has no effect while an earlier icon is still cached.
            f1.e4.b(icon, null, androidx.compose.foundation.layout.c_2.m(w1.o.b, 12), LocalConcertoColours.colors(composer).tint, composer, 432, 0);
            return;
        }
        composer.skipToGroupEnd();
    }

    public InfoIconContent() {
        super(2);
    }
}
