/*
 * A Function0 over a CountdownTimerSectionView whose invoke passes the stored view to one of two
 * static methods chosen by kind and returns the result.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;

import kotlin.jvm.functions.Function0;

public final class CountdownTimerSectionFunction implements Function0 {
    public final int kind;
    public final CountdownTimerSectionView view;

    public CountdownTimerSectionFunction(CountdownTimerSectionView countdownTimerSectionView, int i) {
        this.kind = i;
        this.view = countdownTimerSectionView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls b; every other kind, negatives included, calls c.
        switch (this.kind) {
            case 0:
                return CountdownTimerSectionView.b(this.view);
            default:
                return CountdownTimerSectionView.c(this.view);
        }
    }
}
