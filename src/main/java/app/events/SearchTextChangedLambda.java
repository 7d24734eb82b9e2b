/*
 * Text-change callback that passes each new string, together with the captured state holder, to a
 * static helper on EventListingScreen and returns Unit. The untyped entry casts its argument to
 * String first, so any other type throws.
 */
package app.events;

import fy.Unit;
import kotlin.jvm.functions.Function1;
import uy.Intrinsics;
import uy.Lambda;

public final class SearchTextChangedLambda extends Lambda implements Function1 {
    final k1.g1_2 $searchText$delegate;

    public SearchTextChangedLambda(k1.g1_2 searchTextState) {
        super(1);
        this.$searchText$delegate = searchTextState;
    }

    @Override
    public Object invoke(Object p0) {
        invoke((String) p0);
        return Unit.a;
    }

    public final void invoke(String it) {
        Intrinsics.g(it, "it");
        EventListingScreen._access$SearchView$lambda$19$lambda$11(this.$searchText$delegate, it);
    }
}
