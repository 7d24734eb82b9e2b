/*
 * Stores one MarkerInfo so that VenueScreen._access$VenueInfoWindow can be run again later with it
 * through the Function2 interface.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;

public final class VenueInfoWindowComposable extends Lambda implements Function2 {
    final VenueScreen screen;
    final MarkerInfo infoWindow;
    final int $$changed;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int given to invoke is unused. The stored $$changed is passed through
        // ComposeUtils.updateChangedFlags with its lowest bit set, so a stored 0 becomes 1 first.
        VenueScreen._access$VenueInfoWindow(this.screen, this.infoWindow, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
    }

    public VenueInfoWindowComposable(VenueScreen screen, MarkerInfo infoWindow, int i) {
        super(2);
        this.screen = screen;
        this.infoWindow = infoWindow;
        this.$$changed = i;
    }
}
