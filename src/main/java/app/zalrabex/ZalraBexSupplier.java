/*
 * Function0 that calls one ZalraBexUIKt method with the held ZalraBexNavigation each time it is
 * invoked and returns that call's result. Building it makes no call, so the chosen action can be
 * passed around and run later.
 */
package app.zalrabex;

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.ZalraBexNavigation;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.ZalraBexUIKt;

import kotlin.jvm.functions.Function0;

/**
 * Defers one ZalraBexNavigation call until invoked, picked by variant.
 */
public final class ZalraBexSupplier implements Function0
{
    public final int variant;
    public final ZalraBexNavigation navigation;

    public ZalraBexSupplier(final ZalraBexNavigation navigation, final int n) {
        this.variant = n;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        // Variant 0 calls openTicketDetailsScreen, 1 calls openAssignFlow and 2 calls
        // openBarcodeScreenFromTicket. Any other value, including negatives, calls
        // openBarcodeScreen.
        switch (this.variant) {
            case 0: {
                return ZalraBexUIKt.openTicketDetailsScreen(this.navigation);
            }
            case 1: {
                return ZalraBexUIKt.openAssignFlow(this.navigation);
            }
            case 2: {
                return ZalraBexUIKt.openBarcodeScreenFromTicket(this.navigation);
            }
            default: {
                return ZalraBexUIKt.openBarcodeScreen(this.navigation);
            }
        }
    }
}
