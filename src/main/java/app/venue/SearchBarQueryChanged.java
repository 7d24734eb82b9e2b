/*
 * Text-change callback that passes each new query string, together with the captured
 * searchDelegate, to VenueScreen._access$VenueSearchBar$lambda$21.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class SearchBarQueryChanged extends Lambda implements Function1 {
    final MutableState searchDelegate;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        // A null string throws here, so the accessor only ever receives non-null text; any
        // non-null string, including an empty one, is passed on unchanged.
        Intrinsics.checkNotNullParameter(str, "it");
        VenueScreen._access$VenueSearchBar$lambda$21(this.searchDelegate, str);
    }

    public SearchBarQueryChanged(MutableState mutableState) {
        super(1);
        this.searchDelegate = mutableState;
    }
}
