/*
 * Captures the arguments of one PageHolder.PullToRefresh call and replays it whenever the
 * Object-typed invoke runs. That invoke casts its arguments to Composer and Number and delegates
 * to the typed invoke, which forwards modifier, indicator, refresh callback and content in their
 * original order.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import refresh.PageHolder;

/**
 * Arity 2 through super(2), so an instance can be passed wherever a two-argument Kotlin function
 * is expected.
 */
public final class PullToRefreshBoxContent extends Lambda implements Function2 {
    // Modifier passed on to the pull-to-refresh composable.
    final Modifier modifier;

    // Custom indicator composable or null to use the default indicator.
    final ty.l_2 indicator;

    // Callback invoked on refresh.
    final Function0<Unit> onRefresh;

    // Composable content to wrap with pull-to-refresh functionality
    final Function3<k0.w_2, Composer, Integer, Unit> content;

    /**
     * Flags captured from the original call; only this value is altered when the call is replayed.
     */
    final int changedFlags;

    /**
     * Passed to PullToRefresh exactly as captured.
     */
    final int defaultFlags;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // changedFlags has its lowest bit set before k1.s_2.F receives it, so a captured 0 becomes
        // 1; defaultFlags is forwarded unchanged.
        PageHolder.PullToRefresh(this.modifier, this.indicator, this.onRefresh, this.content, composer, k1.s_2.F(this.changedFlags | 1), this.defaultFlags);
    }

    public PullToRefreshBoxContent(Modifier $modifier, ty.l_2 $indicator, Function0<Unit> $onRefresh, Function3<? super k0.w_2, ? super Composer, ? super Integer, Unit> $content, int $changed, int $defaultFlags) {
        super(2);
        this.modifier = $modifier;
        this.indicator = $indicator;
        this.onRefresh = $onRefresh;
        this.content = (Function3<k0.w_2, Composer, Integer, Unit>) $content;
        this.changedFlags = $changed;
        this.defaultFlags = $defaultFlags;
    }
}
