/*
 * Five-argument composable body receiving a container scope, a state object and a refreshing flag.
 * It folds bits for each argument into the change mask, then either calls composer.z() or builds a
 * modifier from the scope and passes state, refreshing and that modifier to i1.c_2.a_5.a.
 */
package app.events;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import fy.Unit;
import uy.Intrinsics;
import uy.Lambda;

public final class PullToRefreshLambda extends Lambda implements ty.l_2 {
    public static final PullToRefreshLambda INSTANCE = new PullToRefreshLambda();

    @Override
    public Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5) {
        invoke((k0.w_2) o1, (i1.v_2) o2, ((Boolean) o3).booleanValue(), (Composer) o4, ((Number) o5).intValue());
        return Unit.a;
    }

    public final void invoke(k0.w_2 PullToRefreshContainer, i1.v_2 state, boolean refreshing, Composer composer, int changed) {
        Intrinsics.g(PullToRefreshContainer, "$this$PullToRefreshContainer");
        Intrinsics.g(state, "state");
        // Each argument owns three bits, selected by 14, 112 and 896; an empty group is filled
        // with 4, 32 or 256 when composer.P or composer.c returns true, otherwise 2, 16 or 128.
        if ((changed & 14) == 0) {
            changed |= composer.P(PullToRefreshContainer) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            changed |= composer.P(state) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            changed |= composer.c(refreshing) ? 256 : 128;
        }
        // 5851 keeps the low two bits of each of four groups; e.g. with 1024 from the caller and
        // all three checks false, changed becomes 1170, the masked value equals 1170 and
        // composer.q() decides, while a true check such as 4 instead of 2 builds the container.
        if ((changed & 5851) == 1170 && composer.q()) {
            composer.z();
        } else {
            Modifier modifierAlign = k0.c_2.k(PullToRefreshContainer.a(w1.o.b, w1.b_2.e));
            Modifier topPadding = androidx.compose.foundation.layout.a_2.m(modifierAlign, 0.0f, 64, 0.0f, 0.0f, 13);
            // Shifting by 3 and masking with 126 moves the state and refreshing groups down one
            // group, e.g. 1170 >> 3 = 146 and 146 & 126 = 18.
            i1.c_2.a_5.a(state, refreshing, topPadding, 0L, 0L, 0.0f, composer, changed >> 3 & 126, 56);
        }
    }

    public PullToRefreshLambda() {
        super(5);
    }
}
