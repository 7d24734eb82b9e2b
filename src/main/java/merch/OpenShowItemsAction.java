/*
 * Given a TimetableData item, opens a show-specific items address through the captured UriHandler
 * and then runs the captured navigation callback.
 */
package merch;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import platform.UriHandler;

import app.schedule.TimetableData;

public final class OpenShowItemsAction extends Lambda implements Function1<TimetableData, Unit> {
    final Function0<Unit> $onNavigateToPage;
    final UriHandler $uriHandler;

    public OpenShowItemsAction(UriHandler uriHandler, Function0<Unit> onNavigateToPage) {
        super(1);
        this.$uriHandler = uriHandler;
        this.$onNavigateToPage = onNavigateToPage;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TimetableData timetableData) {
        openShowItems(timetableData);
        return Unit.INSTANCE;
    }

    public final void openShowItems(TimetableData it) {
        // The address is built by string concatenation with the item's showId, so a null showId
        // would insert the text null.
        this.$uriHandler.openUri("https://venuemerch.example/show/" + it.showId + "/items");
        // Navigation runs only after openUri returns; if openUri throws, onNavigateToPage is not
        // called.
        this.$onNavigateToPage.invoke();
    }
}
