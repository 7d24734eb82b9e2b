/*
 * AnimatedVisibility content, shared through INSTANCE, that lays out one element: full width,
 * further sized by a value read from the composer each time, and given a two-entry list of
 * position/value pairs through foundation's a_2.a.
 */
package app.artist.overlay;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.theme.LocalConcertoColours;

public final class FadeInContent extends Lambda implements Function3 {
    public static final FadeInContent INSTANCE = new FadeInContent();

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        invoke((AnimatedVisibilityScope) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter((Object) animatedVisibilityScope, "$this$AnimatedVisibility");
        Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(w1.o.b, 1.0f);
        WeakHashMap insetsViewMap = k0.x2_2.v;
        // fullWidth is wrapped again by c_2.f with k0.c_2.e(...).c(), which is computed from
        // k0.b_2.e(composer) on each run, so it follows whatever that reports.
        Modifier scrimModifier = androidx.compose.foundation.layout.c_2.f(fullWidth, k0.c_2.e(k0.b_2.e(composer).f, composer).c());
        float startStop = (float) 0;
        // The pairs run from 0 to 1: at 0 the theme's surface passed through d2.u_2.b with 0.6f,
        // and at 1 the fixed d2.u_2.h, so only the first entry follows the current theme.
        k0.r_2.a(androidx.compose.foundation.a_2.a(scrimModifier, ut.u_2.p(new Pair[]{new Pair(Float.valueOf(startStop), new d2.u_2(d2.u_2.b(0.6f, LocalConcertoColours.colors(composer).surface))), new Pair(Float.valueOf(1.0f), new d2.u_2(d2.u_2.h))})), composer, 0);
    }

    public FadeInContent() {
        super(3);
    }
}
