/*
 * Supplies a value from TmxSpecificSeatSelectionView on each invoke by calling one of four static
 * methods, chosen by a selector fixed at construction. The bound view is passed as the only
 * argument, and the method's result is returned unchanged.
 */
package app.tickets.notification;

import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;

import kotlin.jvm.functions.Function0;

public final class SeatSelectionProvider implements Function0 {
    public final int selector;
    public final TmxSpecificSeatSelectionView seatSelectionView;

    public SeatSelectionProvider(TmxSpecificSeatSelectionView tmxSpecificSeatSelectionView, int selector) {
        this.selector = selector;
        this.seatSelectionView = tmxSpecificSeatSelectionView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 calls g, 1 calls c and 2 calls h. Any other value, such as 3, calls d.
        switch (this.selector) {
            case 0:
                return TmxSpecificSeatSelectionView.g(this.seatSelectionView);
            case 1:
                return TmxSpecificSeatSelectionView.c(this.seatSelectionView);
            case 2:
                return TmxSpecificSeatSelectionView.h(this.seatSelectionView);
            default:
                return TmxSpecificSeatSelectionView.d(this.seatSelectionView);
        }
    }
}
