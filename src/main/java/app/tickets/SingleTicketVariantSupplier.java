/*
 * Supplies a value from a stored TmxSingleTicketVariantView as a Function0. Kind 0 falls out of
 * the switch to z, kind 1 returns e0, and any other kind, such as 2, returns o. invoke returns the
 * handler's result unchanged.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

import kotlin.jvm.functions.Function0;

public final class SingleTicketVariantSupplier implements Function0 {
    public final int kind;
    public final TmxSingleTicketVariantView view;

    public SingleTicketVariantSupplier(TmxSingleTicketVariantView tmxSingleTicketVariantView, int n) {
        this.kind = n;
        this.view = tmxSingleTicketVariantView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return TmxSingleTicketVariantView.o((TmxSingleTicketVariantView)this.view);
            }
            case 1: {
                return TmxSingleTicketVariantView.e0((TmxSingleTicketVariantView)this.view);
            }
            case 0: 
        }
        return TmxSingleTicketVariantView.z((TmxSingleTicketVariantView)this.view);
    }
}
