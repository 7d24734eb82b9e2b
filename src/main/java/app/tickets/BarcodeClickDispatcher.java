/*
 * Routes a button click to one of two static handlers on the barcode view. The selector is fixed
 * at construction, and the handler receives both the stored view and the clicked View.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;

public final class BarcodeClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final TmxTicketBarcodeView view;

    public BarcodeClickDispatcher(TmxTicketBarcodeView tmxTicketBarcodeView, int i) {
        this.selector = i;
        this.view = tmxTicketBarcodeView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only selector 0 calls the save-to-phone handler; every other value, negative ones
        // included, calls the second handler.
        switch (this.selector) {
            case 0:
                TmxTicketBarcodeView.onSaveToPhoneButtonClicked(this.view, view);
                return;
            default:
                TmxTicketBarcodeView.onGoogleWalletButtonClicked(this.view, view);
                return;
        }
    }
}
