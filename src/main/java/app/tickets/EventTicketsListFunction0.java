/*
 * A Kotlin no-argument supplier bound to one tickets list view. The constructor's selector fixes
 * whether invoke inflates the view's binding (0), returns its request queue (1) or returns its
 * cancel-transfer polling view model (any other value). Nothing is stored here, so each call
 * re-runs the chosen static method.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.EventTicketsListView;

import kotlin.jvm.functions.Function0;

public final class EventTicketsListFunction0 implements Function0 {
    public final int selector;
    public final EventTicketsListView view;

    public EventTicketsListFunction0(EventTicketsListView eventTicketsListView, int i) {
        this.selector = i;
        this.view = eventTicketsListView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EventTicketsListView.inflateBinding(this.view);
            case 1:
                return EventTicketsListView.requestQueueOf(this.view);
            default:
                return EventTicketsListView.cancelTransferPollingViewModelOf(this.view);
        }
    }
}
