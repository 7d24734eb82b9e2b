/*
 * Serves both the series-sale dialog callback and a result callback for one TmxTicketsPagerView.
 * onOkayTapped calls c whatever the mode, while onResult branches on it.
 */
package app.tickets;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.resale.TmxSeriesSaleDialog;

import result.ResultCallback;

public final class TicketsPagerSaleCallback implements TmxSeriesSaleDialog.Callback, ResultCallback {
    public final int mode;
    public final TmxTicketsPagerView view;

    public TicketsPagerSaleCallback(TmxTicketsPagerView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public void onOkayTapped() {
        TmxTicketsPagerView.c(this.view);
    }

    @Override
    public void onResult(Object obj) {
        // Mode 1 expects an ActivityResult for A. Every other mode, 0 included, unboxes a Boolean
        // for Y, so a null result there throws.
        switch (this.mode) {
            case 1:
                TmxTicketsPagerView.A(this.view, (ActivityResult) obj);
                return;
            default:
                TmxTicketsPagerView.Y(this.view, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
