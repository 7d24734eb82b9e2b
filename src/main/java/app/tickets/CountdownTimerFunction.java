/*
 * Wraps a CountdownTimerView and a kind so that one Function0 class can stand for several
 * callbacks. Each invoke calls the static method chosen by kind with the stored view and returns
 * its result.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.CountdownTimerView;

import kotlin.jvm.functions.Function0;

public final class CountdownTimerFunction implements Function0 {
    public final int kind;
    public final CountdownTimerView view;

    public CountdownTimerFunction(CountdownTimerView countdownTimerView, int i) {
        this.kind = i;
        this.view = countdownTimerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 select e, a and b; 3 and any other value, negatives included, fall to c.
        switch (this.kind) {
            case 0:
                return CountdownTimerView.e(this.view);
            case 1:
                return CountdownTimerView.a(this.view);
            case 2:
                return CountdownTimerView.b(this.view);
            default:
                return CountdownTimerView.c(this.view);
        }
    }
}
