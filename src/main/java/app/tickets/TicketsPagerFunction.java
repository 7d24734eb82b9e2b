/*
 * Adapts three result types to handlers on a stored TmxTicketsPagerView as one Function1, choosing
 * both the handler and the argument cast by kind. Kind 0 expects a String for F, kind 1 an
 * MFAErrorType for Q, and any other kind a TransferPollingResponse.Create for r.
 */
package app.tickets;

import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse;

import kotlin.jvm.functions.Function1;

public final class TicketsPagerFunction implements Function1 {
    public final int kind;
    public final TmxTicketsPagerView view;

    public TicketsPagerFunction(TmxTicketsPagerView tmxTicketsPagerView, int n) {
        this.kind = n;
        this.view = tmxTicketsPagerView;
    }

    @Override
    public final Object invoke(Object object) {
        // Every branch, including the default, returns inside the switch, so no statement follows
        // it; an argument of the wrong type for the kind throws ClassCastException.
        switch (this.kind) {
            default: {
                TransferPollingResponse.Create create = (TransferPollingResponse.Create)object;
                return TmxTicketsPagerView.r((TmxTicketsPagerView)this.view, (TransferPollingResponse.Create)create);
            }
            case 1: {
                MFAErrorType errorType = (MFAErrorType)object;
                return TmxTicketsPagerView.Q((TmxTicketsPagerView)this.view, (MFAErrorType)errorType);
            }
            case 0: {
                String result = (String)object;
                return TmxTicketsPagerView.F((TmxTicketsPagerView)this.view, (String)result);
            }
        }
    }
}
