/*
 * Function object that calls EventListingScreen's search view again through its _access$SearchView
 * bridge. It passes the captured state, the onAction callback and the changed flags, so the view
 * can be composed again with a new Composer.
 */
package app.events;

import androidx.compose.runtime.Composer;

import fy.Unit;

import k1.s_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uy.Lambda;

public final class SearchViewLambda extends Lambda implements Function2 {
    final int $$changed;
    final EventListingScreen $tmp0_rcvr;
    final SearchState $state;
    final Function1<Action, Unit> $onAction;

    public SearchViewLambda(EventListingScreen eventListingScreen, SearchState searchState, Function1<? super Action, Unit> function1, int i) {
        super(2);
        this.$tmp0_rcvr = eventListingScreen;
        this.$state = searchState;
        this.$onAction = (Function1<Action, Unit>) function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int argument is ignored; the saved flags, with the lowest bit set, go through s_2.F
        // and are forwarded.
        EventListingScreen._access$SearchView(this.$tmp0_rcvr, this.$state, this.$onAction, composer, s_2.F(this.$$changed | 1));
    }
}
