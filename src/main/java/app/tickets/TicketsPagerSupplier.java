/*
 * No-argument function that reads one of thirty values from a TmxTicketsPagerView through its
 * static helpers, with the mode choosing which. Modes 0 to 28 each name a helper, and every other
 * value calls o. Results come back as Object, so callers cast to whatever their helper returns.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import kotlin.jvm.functions.Function0;

public final class TicketsPagerSupplier implements Function0 {
    public final int mode;
    public final TmxTicketsPagerView view;

    public TicketsPagerSupplier(TmxTicketsPagerView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Similar names map to unrelated modes. Mode 4 calls g while 13 calls g0, and 12 calls b
        // while 1 calls b0.
        switch (this.mode) {
            case 0:
                return TmxTicketsPagerView.q(this.view);
            case 1:
                return TmxTicketsPagerView.b0(this.view);
            case 2:
                return TmxTicketsPagerView.S(this.view);
            case 3:
                return TmxTicketsPagerView.e0(this.view);
            case 4:
                return TmxTicketsPagerView.g(this.view);
            case 5:
                return TmxTicketsPagerView.f(this.view);
            case 6:
                return TmxTicketsPagerView.n(this.view);
            case 7:
                return TmxTicketsPagerView.B(this.view);
            case 8:
                return TmxTicketsPagerView.W(this.view);
            case 9:
                return TmxTicketsPagerView.u(this.view);
            case 10:
                return TmxTicketsPagerView.H(this.view);
            case 11:
                return TmxTicketsPagerView.d(this.view);
            case 12:
                return TmxTicketsPagerView.b(this.view);
            case 13:
                return TmxTicketsPagerView.g0(this.view);
            case 14:
                return TmxTicketsPagerView.K(this.view);
            case 15:
                return TmxTicketsPagerView.a0(this.view);
            case 16:
                return TmxTicketsPagerView.I(this.view);
            case 17:
                return TmxTicketsPagerView.x(this.view);
            case 18:
                return TmxTicketsPagerView.U(this.view);
            case 19:
                return TmxTicketsPagerView.h0(this.view);
            case 20:
                return TmxTicketsPagerView.R(this.view);
            case 21:
                return TmxTicketsPagerView.N(this.view);
            case 22:
                return TmxTicketsPagerView.s(this.view);
            case 23:
                return TmxTicketsPagerView.D(this.view);
            case 24:
                return TmxTicketsPagerView.c0(this.view);
            case 25:
                return TmxTicketsPagerView.E(this.view);
            case 26:
                return TmxTicketsPagerView.w(this.view);
            case 27:
                return TmxTicketsPagerView.X(this.view);
            case 28:
                return TmxTicketsPagerView.O(this.view);
            // Also catches negative or unknown modes, so a mistyped mode returns o's value instead
            // of failing.
            default:
                return TmxTicketsPagerView.o(this.view);
        }
    }
}
