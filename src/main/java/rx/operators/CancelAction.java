/*
 * Wraps a call to cancel on one Subscription as a zero-argument Kotlin function, so a Scheduler
 * can run it later; invoke cancels and returns Unit.
 */
package rx.operators;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;

public final class CancelAction extends Lambda implements Function0 {
    final Subscription subscription;

    public CancelAction(Subscription subscription) {
        // The arity 0 passed to Lambda matches the Function0 interface.
        super(0);
        this.subscription = subscription;
    }

    public final void cancelSubscription() {
        this.subscription.cancel();
    }

    @Override
    public Object invoke() {
        cancelSubscription();
        return Unit.INSTANCE;
    }
}
