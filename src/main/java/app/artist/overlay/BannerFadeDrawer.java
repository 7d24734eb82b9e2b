/*
 * Stateless drawWithContent callback, shared through INSTANCE, that ArtistBannerContent puts on
 * the banner image's modifier; it calls nodeDrawScope.a() and then f2.e_2.M with d2.u_2.b(0.3f,
 * d2.u_2.b) and the size from nodeDrawScope.d.e().
 */
package app.artist.overlay;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import u2.o0_2;

public final class BannerFadeDrawer extends Lambda implements Function1 {
    public static final BannerFadeDrawer INSTANCE = new BannerFadeDrawer();

    @Override
    public Object invoke(Object o) {
        invoke((ContentDrawScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ContentDrawScope drawScope) {
        Intrinsics.checkNotNullParameter((Object) drawScope, "$this$drawWithContent");
        // The cast throws ClassCastException unless the scope passed in is an o0_2.
        o0_2 nodeDrawScope = (o0_2) drawScope;
        nodeDrawScope.a();
        // ScrimDrawer makes the same call with 0.6f, so changing 0.3f here affects only this
        // drawer.
        f2.e_2.M(drawScope, d2.u_2.b(0.3f, d2.u_2.b), 0L, nodeDrawScope.d.e(), 0L, null, 250);
    }

    public BannerFadeDrawer() {
        super(1);
    }
}
