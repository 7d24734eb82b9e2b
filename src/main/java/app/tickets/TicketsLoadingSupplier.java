/*
 * No-argument function over a TmxTicketsLoadingView whose mode selects one of seven static
 * helpers: 0 f, 1 g, 2 c, 3 h, 4 b, 5 d, and every other value e. Each call passes the stored view
 * and returns the helper's result as Object.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxTicketsLoadingView;

import kotlin.jvm.functions.Function0;

public final class TicketsLoadingSupplier implements Function0 {
    public final int mode;
    public final TmxTicketsLoadingView view;

    public TicketsLoadingSupplier(TmxTicketsLoadingView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return TmxTicketsLoadingView.f(this.view);
            case 1:
                return TmxTicketsLoadingView.g(this.view);
            case 2:
                return TmxTicketsLoadingView.c(this.view);
            case 3:
                return TmxTicketsLoadingView.h(this.view);
            case 4:
                return TmxTicketsLoadingView.b(this.view);
            case 5:
                return TmxTicketsLoadingView.d(this.view);
            default:
                return TmxTicketsLoadingView.e(this.view);
        }
    }
}
