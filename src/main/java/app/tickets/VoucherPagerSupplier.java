/*
 * Supplies a value from a stored TmxVoucherPagerView as a Function0: kind 0 falls out of the
 * switch to c, and every other kind, such as 1, calls b. invoke returns that result.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxVoucherPagerView;

import kotlin.jvm.functions.Function0;

public final class VoucherPagerSupplier implements Function0 {
    public final int kind;
    public final TmxVoucherPagerView view;

    public VoucherPagerSupplier(TmxVoucherPagerView tmxVoucherPagerView, int n) {
        this.kind = n;
        this.view = tmxVoucherPagerView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return TmxVoucherPagerView.b((TmxVoucherPagerView)this.view);
            }
            case 0: 
        }
        return TmxVoucherPagerView.c((TmxVoucherPagerView)this.view);
    }
}
