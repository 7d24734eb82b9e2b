package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Renders the pull-to-refresh indicator.
 *
 * Displays a custom indicator when provided or the default indicator otherwise.
 * Reads the refreshing state and passes it on to the indicator.
 */
public final class PullToRefreshContent extends Lambda implements Function3 {

    // Custom indicator composable or null to use default
    final ty.l_2 indicator;

    // State object tracking pull-to-refresh gesture
    final i1.v_2 refreshState;

    // State indicating whether a refresh is in progress
    final k1.g1_2 isRefreshingDelegate;

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        invoke((k0.w_2) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Renders the indicator component.
     * Uses custom indicator if provided, otherwise uses the default indicator.
     */
    public final void invoke(k0.w_2 $this$PullToRefreshBox, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$PullToRefreshBox, "$this$PullToRefreshBox");

        // Bits 1 to 3 of $changed describe the receiver scope; when they are 0 the state is
        // unknown, so composer.changed decides between 4 (changed) and 2 (same).
        if (($changed & 14) == 0) {
            $changed |= $composer.changed($this$PullToRefreshBox) ? 4 : 2;
        }

        // The mask 91 covers the receiver bits and the force bit; a result of 18 means the
        // receiver is the same and no forced recompose, so the group can be skipped.
        if (($changed & 91) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ty.l_2 indicatorLambda = indicator;
            Unit unit = Unit.INSTANCE;
            Unit unit2 = null;

            // Use custom indicator if provided
            $composer.startReplaceGroup(595703042);
            if (indicatorLambda != null) {
                i1.v_2 pullToRefreshState = refreshState;
                // The refreshing flag is read at composition time so a change in the delegate
                // recomposes the indicator.
                boolean booleanValue = ((Boolean) isRefreshingDelegate.getValue()).booleanValue();
                indicatorLambda.invoke($this$PullToRefreshBox, pullToRefreshState, Boolean.valueOf(booleanValue), $composer, $changed & 14);
                // unit2 stays null only when no custom indicator ran, which selects the default
                // indicator below.
                unit2 = unit;
            }
            $composer.endReplaceGroup();

            // Use default indicator if custom indicator not provided
            if (unit2 == null) {
                i1.c_2 pullToRefreshDefaults = i1.c_2.a_5;
                // The default indicator is placed at the top centre of the box scope.
                Modifier alignTop = $this$PullToRefreshBox.a(w1.o.b, w1.b_2.e);
                boolean booleanValue2 = ((Boolean) isRefreshingDelegate.getValue()).booleanValue();
                pullToRefreshDefaults.a(refreshState, booleanValue2, alignTop, 0L, 0L, 0.0f, $composer, 0, 56);
            }
        }
    }

    public PullToRefreshContent(ty.l_2 $indicator, i1.v_2 $refreshState, k1.g1_2 $isRefreshingDelegate) {
        super(3);
        this.indicator = $indicator;
        this.refreshState = $refreshState;
        this.isRefreshingDelegate = $isRefreshingDelegate;
    }

}
