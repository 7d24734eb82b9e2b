/*
 * Wraps an EventTicketsView as a no-argument Kotlin function whose mode picks the static call.
 * Mode 0 calls p, 1 calls m, and every other value calls j; the result is returned unchanged.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.EventTicketsView;

import kotlin.jvm.functions.Function0;

public final class EventTicketsSupplier implements Function0 {
    public final int mode;
    public final EventTicketsView view;

    public EventTicketsSupplier(EventTicketsView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return EventTicketsView.p(this.view);
            case 1:
                return EventTicketsView.m(this.view);
            default:
                return EventTicketsView.j(this.view);
        }
    }
}
