/*
 * Function object that opens the captured result's reservationUrl through the given UriHandler
 * every time it is invoked. The URL is read from the result at call time.
 */
package app.venue;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenUriLambda extends Lambda implements Function0 {
    final UriHandler uriHandler;
    final SearchResult result;

    @Override
    public Object invoke() {
        open();
        return Unit.INSTANCE;
    }

    public final void open() {
        this.uriHandler.openUri(this.result.reservationUrl);
    }

    public OpenUriLambda(UriHandler uriHandler, SearchResult searchResult) {
        super(0);
        this.uriHandler = uriHandler;
        this.result = searchResult;
    }
}
