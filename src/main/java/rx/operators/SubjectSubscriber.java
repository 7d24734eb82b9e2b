/*
 * Acts as both subscriber and publisher: each signal it receives goes to every subscriber in its
 * set, iterating over a copy so callbacks may change the set. Subscribers join only when they
 * request through the mode 1 DelegatingSubscription handed out by subscribe, and they leave on
 * cancel. No values are buffered, so a subscriber misses everything sent before it requested.
 */
package rx.operators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SubjectSubscriber implements Subscriber, Publisher {
    public final LinkedHashSet subscribers = new LinkedHashSet();

    public SubjectSubscriber() {
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        subscriber.onSubscribe(new DelegatingSubscription(1, this, subscriber));
    }

    @Override
    public final void onComplete() {
        Iterator it = new ArrayList(this.subscribers).iterator();
        while (it.hasNext()) {
            ((Subscriber) it.next()).onComplete();
        }
        // After completion the set is emptied; onError leaves it unchanged.
        this.subscribers.clear();
    }

    @Override
    public final void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Iterator it = new ArrayList(this.subscribers).iterator();
        while (it.hasNext()) {
            ((Subscriber) it.next()).onError(error);
        }
    }

    @Override
    public final void onNext(Object value) {
        Iterator it = new ArrayList(this.subscribers).iterator();
        while (it.hasNext()) {
            ((Subscriber) it.next()).onNext(value);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        subscription.request(Long.MAX_VALUE);
    }
}
