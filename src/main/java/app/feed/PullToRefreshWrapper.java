package app.feed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wrapper lambda for the main content composable.
 *
 * Invokes the content parameter within the PullToRefreshBox scope.
 */
public final class PullToRefreshWrapper extends Lambda implements Function3 {
    final Function3<k0.w_2, Composer, Integer, Unit> content;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((k0.w_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Invokes the content composable within PullToRefreshBox scope.
     * Handles composition optimization by checking changed flags and skipping if unchanged.
     */
    public final void invoke(k0.w_2 $this$PullToRefreshBox, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$PullToRefreshBox, "$this$PullToRefreshBox");

        // The receiver bits in $changed are filled in from composer.changed when the caller left
        // them unknown (0).
        if (($changed & 14) == 0) {
            $changed |= $composer.changed($this$PullToRefreshBox) ? 4 : 2;
        }

        // Optimization: Skip composition if already composed and no parameters changed
        if (($changed & 91) == 18 && $composer.getSkipping()) {
            // skipToGroupEnd keeps the earlier output of this group when nothing changed.
            $composer.skipToGroupEnd();
            return;
        }

        // Delegate to the content lambda with properly masked changed flags
        this.content.invoke($this$PullToRefreshBox, $composer, Integer.valueOf($changed & 14));
    }

    public PullToRefreshWrapper(Function3<? super k0.w_2, ? super Composer, ? super Integer, Unit> $content) {
        super(3);
        // The unchecked cast is needed to store the wildcard-typed parameter in the concrete field
        // type.
        this.content = (Function3<k0.w_2, Composer, Integer, Unit>) $content;
    }

}
