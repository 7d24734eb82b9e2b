/*
 * Publisher that hands each subscriber an EmptySubscription and then signals completion at once,
 * without emitting any value.
 */
package rx.operators;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class EmptyPublisher implements Publisher {
    @Override
    public final void subscribe(Subscriber subscriber) {
        subscriber.onSubscribe(new EmptySubscription());
        subscriber.onComplete();
    }
}
