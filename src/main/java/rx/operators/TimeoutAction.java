/*
 * Action run by a TimeoutRunnable after the delay: if the publisher is still active, it signals an
 * error naming the interval and unit and then cancels the subscription. Example: interval 5 with
 * SECONDS gives the message "5 seconds timeout has expired."
 */
package rx.operators;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;

public final class TimeoutAction extends Lambda implements Function0 {
    final long interval;
    final TimeoutPublisher publisher;
    final Subscription subscription;
    final TimeoutSubscriber subscriber;
    final TimeUnit unit;

    public TimeoutAction(TimeoutPublisher timeoutPublisher, TimeoutSubscriber timeoutSubscriber, long interval, TimeUnit timeUnit, Subscription subscription) {
        super(0);
        this.publisher = timeoutPublisher;
        this.subscriber = timeoutSubscriber;
        this.interval = interval;
        this.unit = timeUnit;
        this.subscription = subscription;
    }

    public final void onTimeout() {
        // TimeoutSubscription.cancel clears active, so a cancelled stream gets no timeout error.
        if (this.publisher.active) {
            this.subscriber.onError(new Throwable(this.interval + " " + this.unit.name().toLowerCase() + " timeout has expired."));
            this.subscription.cancel();
        }
    }

    @Override
    public Object invoke() {
        onTimeout();
        return Unit.INSTANCE;
    }
}
