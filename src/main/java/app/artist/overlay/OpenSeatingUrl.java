/*
 * Click handler that opens a premium seating option's ticketsUrl through the Compose UriHandler it
 * captured.
 */
package app.artist.overlay;

import androidx.compose.ui.platform.UriHandler;

import eventmodel.PremiumSeatingOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenSeatingUrl extends Lambda implements Function0 {
    final UriHandler uriHandler;
    final PremiumSeatingOption seatingOption;

    public OpenSeatingUrl(UriHandler uriHandler, PremiumSeatingOption premiumSeatingOption) {
        super(0);
        this.uriHandler = uriHandler;
        this.seatingOption = premiumSeatingOption;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // ticketsUrl is read when the handler runs, not when it is built, so a click uses whatever
        // the option holds at that moment.
        this.uriHandler.openUri(this.seatingOption.ticketsUrl);
    }
}
