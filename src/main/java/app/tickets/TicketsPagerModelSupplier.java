/*
 * No-argument function over a TmxTicketsPagerModel. Mode 0 returns a(model) and every other mode
 * returns b(model), so one class supplies two values from the same model.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerModel;

import kotlin.jvm.functions.Function0;

public final class TicketsPagerModelSupplier implements Function0 {
    public final int mode;
    public final TmxTicketsPagerModel model;

    public TicketsPagerModelSupplier(TmxTicketsPagerModel model, int i) {
        this.mode = i;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return TmxTicketsPagerModel.a(this.model);
            default:
                return TmxTicketsPagerModel.b(this.model);
        }
    }
}
