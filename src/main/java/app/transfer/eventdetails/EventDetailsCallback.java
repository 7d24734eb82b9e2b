/*
 * Adapts one of two static EventDetailsScreen methods into a single-argument function; the
 * constructor's caseIndex fixes which method each instance calls, and the stored screen is passed
 * along with the argument.
 */
package app.transfer.eventdetails;

import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState;
import com.dranotix.tickets.transfer.inapp.details.ui.EventDetailsScreen;
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse;

import kotlin.jvm.functions.Function1;

public final class EventDetailsCallback implements Function1 {

    public final int caseIndex;

    public final EventDetailsScreen screen;

    public EventDetailsCallback(EventDetailsScreen screen, int caseIndex) {
        this.caseIndex = caseIndex;
        this.screen = screen;
    }

    @Override
    public final Object invoke(final Object value) {
        // caseIndex selects which screen callback this instance forwards to
        switch (caseIndex) {
            case 0:
                // Index 0 requires the argument to be a TransferPollingResponse.Accept, or the
                // cast throws ClassCastException.
                return EventDetailsScreen.b(screen, (TransferPollingResponse.Accept) value);
            default:
                // Every other index, negatives included, lands here and requires an
                // EventDetailsScreenState.
                return EventDetailsScreen.a(screen, (EventDetailsScreenState) value);
        }
    }

}
