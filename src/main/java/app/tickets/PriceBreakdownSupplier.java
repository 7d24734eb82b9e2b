/*
 * No-argument function over a PriceBreakdownItemView. Mode 0 returns the result of static a, and
 * every other mode returns the result of b, both called with the stored view.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.PriceBreakdownItemView;

import kotlin.jvm.functions.Function0;

public final class PriceBreakdownSupplier implements Function0 {
    public final int mode;
    public final PriceBreakdownItemView view;

    public PriceBreakdownSupplier(PriceBreakdownItemView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PriceBreakdownItemView.a(this.view);
            default:
                return PriceBreakdownItemView.b(this.view);
        }
    }
}
