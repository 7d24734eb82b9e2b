/*
 * Supplies the transition for an AnimatedContent scope. Each call combines d0.k2_2.c(null, 3) and
 * d0.k2_2.d(null, 3) through yg.e_2.K into a d0.a1. The single stateless INSTANCE is shared by
 * every caller.
 */
package app.feed;

import kotlin.jvm.functions.Function1;

public final class ContentTransitionSpec extends uy.Lambda implements Function1 {
    public static final ContentTransitionSpec INSTANCE = new ContentTransitionSpec();

    public ContentTransitionSpec() {
        super(1);
    }

    @Override
    public Object invoke(Object scope) {
        return invoke((d0.r_2) scope);
    }

    public final d0.a1 invoke(d0.r_2 scope) {
        uy.Intrinsics.checkNotNullParameter(scope, "$this$AnimatedContent");
        return yg.e_2.K(d0.k2_2.c(null, 3), d0.k2_2.d(null, 3));
    }
}
