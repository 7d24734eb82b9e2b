/*
 * Wraps a request for a fixed amount on a Subscription as a zero-argument Kotlin function, so
 * DelegatingSubscription can hand it to a Scheduler; invoke forwards the amount and returns Unit.
 */
package rx.operators;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;

public final class RequestAction extends Lambda implements Function0 {
    final long amount;
    final Subscription subscription;

    public RequestAction(Subscription subscription, long amount) {
        super(0);
        this.subscription = subscription;
        this.amount = amount;
    }

    public final void requestAmount() {
        this.subscription.request(this.amount);
    }

    @Override
    public Object invoke() {
        requestAmount();
        return Unit.INSTANCE;
    }
}
