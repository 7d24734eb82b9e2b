/*
 * Publisher that wraps each subscriber in a TimeoutSubscriber holding this instance, its timeout
 * and its unit. The volatile active and subscribed flags are read and written by
 * TimeoutSubscription and TimeoutAction. Because the flags live on the publisher, all subscribers
 * of one instance share them.
 */
package rx.operators;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class TimeoutPublisher implements Publisher {
    public volatile boolean active;
    public final Publisher source;
    public volatile boolean subscribed;
    public final long timeout;
    public final TimeUnit unit;

    public TimeoutPublisher(Publisher source, long timeout, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "$unit");
        this.source = source;
        this.timeout = timeout;
        this.unit = timeUnit;
        this.active = true;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        TimeoutSubscriber timeoutSubscriber = new TimeoutSubscriber(subscriber, this, this.timeout, this.unit);
        this.source.subscribe(timeoutSubscriber);
    }
}
