/*
 * Stateless drawWithContent callback shared through INSTANCE; like BannerFadeDrawer, it calls
 * nodeDrawScope.a() and then f2.e_2.M over the size from nodeDrawScope.d.e(), but with
 * d2.u_2.b(0.6f, d2.u_2.b).
 */
package app.artist.overlay;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import u2.o0_2;

public final class ScrimDrawer extends Lambda implements Function1 {
    public static final ScrimDrawer INSTANCE = new ScrimDrawer();

    @Override
    public Object invoke(Object o) {
        invoke((ContentDrawScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ContentDrawScope drawScope) {
        Intrinsics.checkNotNullParameter((Object) drawScope, "$this$drawWithContent");
        // Throws ClassCastException if the scope it is given is not an o0_2.
        o0_2 nodeDrawScope = (o0_2) drawScope;
        nodeDrawScope.a();
        f2.e_2.M(drawScope, d2.u_2.b(0.6f, d2.u_2.b), 0L, nodeDrawScope.d.e(), 0L, null, 250);
    }

    public ScrimDrawer() {
        super(1);
    }
}
