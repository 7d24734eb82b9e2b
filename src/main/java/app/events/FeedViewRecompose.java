/*
 * Calls EventListingScreen's FeedView again with the feed state, action handler, modifier and both
 * masks captured when this lambda was built. The incoming int is ignored; the stored changed mask
 * is ORed with 1 and passed through k1.s_2.F, while the defaults mask is forwarded unchanged.
 */
package app.events;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import fy.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import uy.Lambda;

public final class FeedViewRecompose extends Lambda implements Function2 {
    final int $$changed;
    final int $$default;
    final Function1<Action, Unit> $onAction;
    final FeedState $feed;
    final Modifier $modifier;
    final EventListingScreen $tmp1_rcvr;

    public FeedViewRecompose(EventListingScreen eventListingScreen, FeedState feedState, Function1<? super Action, Unit> function1, Modifier modifier, int changed, int defaults) {
        super(2);
        this.$tmp1_rcvr = eventListingScreen;
        this.$feed = feedState;
        this.$onAction = (Function1<Action, Unit>) function1;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The second argument must be a Number or the cast throws ClassCastException; its value is
        // not used afterwards.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        EventListingScreen._access$FeedView(this.$tmp1_rcvr, this.$feed, this.$onAction, this.$modifier, composer, k1.s_2.F(this.$$changed | 1), this.$$default);
    }
}
