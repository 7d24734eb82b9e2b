/*
 * Returns the pager view's result from createModel when the selector is 0, and from
 * createPresenter for any other value. The selector is fixed per instance, so two instances act as
 * separate suppliers.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxTicketBarcodePagerView;

import kotlin.jvm.functions.Function0;

public final class BarcodePagerFunction0 implements Function0 {
    public final int selector;
    public final TmxTicketBarcodePagerView view;

    public BarcodePagerFunction0(TmxTicketBarcodePagerView tmxTicketBarcodePagerView, int i) {
        this.selector = i;
        this.view = tmxTicketBarcodePagerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TmxTicketBarcodePagerView.createModel(this.view);
            default:
                return TmxTicketBarcodePagerView.createPresenter(this.view);
        }
    }
}
