/*
 * Wraps a no-argument call on a stored TmxSingleTicketView as a Function0; the kind code chooses
 * which of nine static methods runs and supplies its result.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxSingleTicketView;

import kotlin.jvm.functions.Function0;

public final class SingleTicketSupplier implements Function0 {
    public final int kind;
    public final TmxSingleTicketView view;

    public SingleTicketSupplier(TmxSingleTicketView tmxSingleTicketView, int n) {
        this.kind = n;
        this.view = tmxSingleTicketView;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 7 map to k, o, c, m, b, i and l in that order, kind 0 falls out of the switch
        // to f, and any other value, such as 8 or -1, runs h.
        switch (this.kind) {
            default: {
                return TmxSingleTicketView.h((TmxSingleTicketView)this.view);
            }
            case 7: {
                return TmxSingleTicketView.l((TmxSingleTicketView)this.view);
            }
            case 6: {
                return TmxSingleTicketView.i((TmxSingleTicketView)this.view);
            }
            case 5: {
                return TmxSingleTicketView.b((TmxSingleTicketView)this.view);
            }
            case 4: {
                return TmxSingleTicketView.m((TmxSingleTicketView)this.view);
            }
            case 3: {
                return TmxSingleTicketView.c((TmxSingleTicketView)this.view);
            }
            case 2: {
                return TmxSingleTicketView.o((TmxSingleTicketView)this.view);
            }
            case 1: {
                return TmxSingleTicketView.k((TmxSingleTicketView)this.view);
            }
            case 0: 
        }
        return TmxSingleTicketView.f((TmxSingleTicketView)this.view);
    }
}
