/*
 * Adapts a Function1 over String to one of two static handlers on a stored TmxSingleTicketView.
 * Kind 0 passes the argument to d and any other kind passes it to r. invoke returns that handler's
 * result, and a non-String argument throws ClassCastException at the cast.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxSingleTicketView;

import kotlin.jvm.functions.Function1;

public final class SingleTicketFunction implements Function1 {
    public final int kind;
    public final TmxSingleTicketView view;

    public SingleTicketFunction(TmxSingleTicketView tmxSingleTicketView, int n) {
        this.kind = n;
        this.view = tmxSingleTicketView;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        TmxSingleTicketView tmxSingleTicketView = this.view;
        switch (n) {
            default: {
                String result = (String)object;
                return TmxSingleTicketView.r((TmxSingleTicketView)tmxSingleTicketView, (String)result);
            }
            case 0: 
        }
        String result = (String)object;
        return TmxSingleTicketView.d((TmxSingleTicketView)tmxSingleTicketView, (String)result);
    }
}
