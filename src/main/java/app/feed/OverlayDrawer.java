/*
 * A stateless drawWithContent callback shared through INSTANCE. The cast below limits it to
 * u2.o0_2 scopes; any other f2.c_2 throws ClassCastException.
 */
package app.feed;

import kotlin.jvm.functions.Function1;

public final class OverlayDrawer extends uy.Lambda implements Function1 {
    public static final OverlayDrawer INSTANCE = new OverlayDrawer();

    public OverlayDrawer() {
        super(1);
    }

    @Override
    public Object invoke(Object drawScope) {
        invoke((f2.c_2) drawScope);
        return fy.Unit.INSTANCE;
    }

    public final void invoke(f2.c_2 drawScope) {
        uy.Intrinsics.checkNotNullParameter(drawScope, "$this$drawWithContent");
        u2.o0_2 layoutDrawScope = (u2.o0_2) drawScope;
        // Draw the content, then a translucent overlay over its full size
        layoutDrawScope.a();
        // Swapping this call with the content call above would put the content on top of the
        // overlay. The size is read from layoutDrawScope.d.e() on every draw.
        f2.e_2.M(drawScope, d2.u_2.b(0.3f, d2.u_2.b), 0L, layoutDrawScope.d.e(), 0L, null, 250);
    }
}
