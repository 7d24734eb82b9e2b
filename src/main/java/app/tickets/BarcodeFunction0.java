/*
 * A Kotlin no-argument function whose invoke returns one of five values looked up on the stored
 * barcode view: the event ticket, config manager, analytics API, model or presenter. The selector
 * passed at construction fixes which one, so several instances can act as separate suppliers for
 * one view.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;

import kotlin.jvm.functions.Function0;

public final class BarcodeFunction0 implements Function0 {
    public final int selector;
    public final TmxTicketBarcodeView view;

    public BarcodeFunction0(TmxTicketBarcodeView tmxTicketBarcodeView, int i) {
        this.selector = i;
        this.view = tmxTicketBarcodeView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TmxTicketBarcodeView.getEventTicketFor(this.view);
            case 1:
                return TmxTicketBarcodeView.getConfigManagerFor(this.view);
            case 2:
                return TmxTicketBarcodeView.getAnalyticsApiFor(this.view);
            case 3:
                return TmxTicketBarcodeView.getModelFor(this.view);
            // Selectors outside 0 to 3 all fall through to the presenter.
            default:
                return TmxTicketBarcodeView.getPresenterFor(this.view);
        }
    }
}
