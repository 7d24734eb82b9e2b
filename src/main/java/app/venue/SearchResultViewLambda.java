/*
 * Function object that draws one search result. Invoked with a Composer, it calls VenueScreen's
 * SearchResultView through the _access$SearchResultView accessor, passing the captured result,
 * action callback and changed flags. The flags argument of invoke is ignored, and the stored
 * changed value is forwarded with its lowest bit set.
 */
package app.venue;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SearchResultViewLambda extends Lambda implements Function2 {
    final VenueScreen venueScreen;
    final SearchResult result;
    final Function1<SearchAction2, Unit> onAction;
    final int changed;

    @Override
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        VenueScreen._access$SearchResultView(this.venueScreen, this.result, this.onAction, composer, k1.s_2.F(this.changed | 1));
    }

    public SearchResultViewLambda(VenueScreen venueScreen, SearchResult searchResult, Function1<? super SearchAction2, Unit> onAction, int changed) {
        super(2);
        this.venueScreen = venueScreen;
        this.result = searchResult;
        this.onAction = (Function1<SearchAction2, Unit>) onAction;
        this.changed = changed;
    }
}
