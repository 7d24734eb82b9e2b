/*
 * Restart callback for one premium seating option: it keeps the overlay, the option and the
 * original change flags, and each invoke passes them to ArtistOverlay._access$PremiumTicketOption.
 */
package app.artist.overlay;

import androidx.compose.runtime.Composer;

import eventmodel.PremiumSeatingOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PremiumTicketWrapper extends Lambda implements Function2 {
    final ArtistOverlay artistOverlay;
    final int changed;
    final PremiumSeatingOption seatingOption;

    public PremiumTicketWrapper(ArtistOverlay artistOverlay, PremiumSeatingOption premiumSeatingOption, int i) {
        super(2);
        this.artistOverlay = artistOverlay;
        this.seatingOption = premiumSeatingOption;
        this.changed = i;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The i passed in is ignored; the saved flags get bit 0 set before k1.s_2.F receives them,
        // so saved 0 becomes 1.
        ArtistOverlay._access$PremiumTicketOption(this.artistOverlay, this.seatingOption, composer, k1.s_2.F(this.changed | 1));
    }
}
