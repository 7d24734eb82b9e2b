/*
 * A Function0 bound to one pager view. Invoke passes that view to the static method picked by kind
 * and returns its result, letting one class serve eleven different callbacks.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;

import kotlin.jvm.functions.Function0;

public final class TicketAccessPagerFunction implements Function0 {
    public final int kind;
    public final TmxTicketAccessPagerView view;

    public TicketAccessPagerFunction(TmxTicketAccessPagerView tmxTicketAccessPagerView, int i) {
        this.kind = i;
        this.view = tmxTicketAccessPagerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 through 9 map to o, k, w, p, j, u, n, v, r and t, in that order; any other
        // value, such as 10 or -1, calls s. Renumbering a case changes which method every existing
        // creator of that kind reaches.
        switch (this.kind) {
            case 0:
                return TmxTicketAccessPagerView.o(this.view);
            case 1:
                return TmxTicketAccessPagerView.k(this.view);
            case 2:
                return TmxTicketAccessPagerView.w(this.view);
            case 3:
                return TmxTicketAccessPagerView.p(this.view);
            case 4:
                return TmxTicketAccessPagerView.j(this.view);
            case 5:
                return TmxTicketAccessPagerView.u(this.view);
            case 6:
                return TmxTicketAccessPagerView.n(this.view);
            case 7:
                return TmxTicketAccessPagerView.v(this.view);
            case 8:
                return TmxTicketAccessPagerView.r(this.view);
            case 9:
                return TmxTicketAccessPagerView.t(this.view);
            default:
                return TmxTicketAccessPagerView.s(this.view);
        }
    }
}
