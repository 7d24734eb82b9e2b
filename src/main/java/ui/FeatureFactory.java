/*
 * Creates a new Screen on each invoke, chosen by the kind given at construction: 0 ForYouPage, 1
 * EventListingScreen, 2 VenueScreen, 3 TicketsScreen, and any other value ShopScreen. Holding only
 * an int lets the supplier be serialized.
 */
package ui;

import app.events.EventListingScreen;
import app.foryou.ForYouPage;
import app.status.TicketsScreen;
import app.venue.VenueScreen;
import cafe.adriel.voyager.core.screen.Screen;
import shop.ShopScreen;

import java.io.Serializable;

public final class FeatureFactory implements FeatureSupplier, Serializable {
    public final int kind;

    public FeatureFactory(int kind) {
        this.kind = kind;
    }

    @Override // ui.FeatureSupplier
    public final Screen invoke() {
        switch (this.kind) {
            case 0:
                return new ForYouPage();
            case 1:
                return new EventListingScreen();
            case 2:
                return new VenueScreen();
            case 3:
                return new TicketsScreen();
            default:
                return new ShopScreen();
        }
    }
}
