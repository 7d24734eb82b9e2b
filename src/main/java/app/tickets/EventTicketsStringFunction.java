/*
 * Wraps an EventTicketsView as a one-argument Kotlin function over a String. Mode 0 calls q and
 * any other mode calls l. A non-String argument fails at the cast.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.EventTicketsView;

import kotlin.jvm.functions.Function1;

public final class EventTicketsStringFunction implements Function1 {
    public final int mode;
    public final EventTicketsView view;

    public EventTicketsStringFunction(EventTicketsView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return EventTicketsView.q(this.view, (String) obj);
            default:
                return EventTicketsView.l(this.view, (String) obj);
        }
    }
}
