/*
 * A Kotlin one-argument callback bound to one tickets list view, used to hand results back to it.
 * The selector chosen at construction decides which static handler receives the argument, after
 * the argument is cast to the type that handler expects.
 */
package app.tickets;

import com.dranotix.tickets.common.ErrorResponse;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.event_tickets.EventTicketsListView;
import com.dranotix.tickets.event_tickets.TicketsFetcher;
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse;
import com.dranotix.tickets.util.Either;

import kotlin.jvm.functions.Function1;

public final class EventTicketsListFunction1 implements Function1 {
    public final int selector;
    public final EventTicketsListView view;

    public EventTicketsListFunction1(EventTicketsListView eventTicketsListView, int i) {
        this.selector = i;
        this.view = eventTicketsListView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return EventTicketsListView.onCancelTransferPolled(this.view, (TransferPollingResponse.Cancel) obj);
            case 1:
                return EventTicketsListView.onRetryRequested(this.view, (TmxNotificationInfoView.NotificationInfoState) obj);
            case 2:
                return EventTicketsListView.onErrorResponse(this.view, (ErrorResponse) obj);
            case 3:
                return EventTicketsListView.onTicketsError(this.view, (String) obj);
            case 4:
                return EventTicketsListView.onTicketsFetched(this.view, (TicketsFetcher.Response) obj);
            // Selector 5 and any value not matched above, negative ones included, send the
            // argument to the Either handler.
            default:
                return EventTicketsListView.onTicketsEither(this.view, (Either) obj);
        }
    }
}
