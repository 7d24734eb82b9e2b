/*
 * Callback that opens the reservationUrl of the captured MarkerInfo through the Compose
 * UriHandler.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.platform.UriHandler;

public final class OpenInfoWindowUrl extends Lambda implements Function0 {
    final UriHandler uriHandler;
    final MarkerInfo infoWindow;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        openReservationUrl();
        return Unit.INSTANCE;
    }

    public final void openReservationUrl() {
        // The URL is read each time the callback runs, but always from the MarkerInfo instance
        // captured at construction.
        this.uriHandler.openUri(this.infoWindow.reservationUrl);
    }

    public OpenInfoWindowUrl(UriHandler uriHandler, MarkerInfo infoWindow) {
        super(0);
        this.uriHandler = uriHandler;
        this.infoWindow = infoWindow;
    }
}
