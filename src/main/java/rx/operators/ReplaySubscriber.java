/*
 * Subscriber that passes each signal on to every subscriber in a shared set and keeps the most
 * recent values in a bounded buffer for later replay. It asks its upstream for unbounded demand.
 * Fan-out iterates over a copy of the set, so subscribers may join or leave from inside a callback
 * without disturbing the loop.
 */
package rx.operators;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ReplaySubscriber implements Subscriber {
    public final ArrayDeque buffer;
    public final int capacity;
    public final LinkedHashSet subscribers;

    public ReplaySubscriber(LinkedHashSet linkedHashSet, ArrayDeque arrayDeque, int i) {
        this.subscribers = linkedHashSet;
        this.buffer = arrayDeque;
        this.capacity = i;
    }

    @Override
    public final void onComplete() {
        Iterator it = new ArrayList(this.subscribers).iterator();
        while (it.hasNext()) {
            ((Subscriber) it.next()).onComplete();
        }
        // Completion empties the set so later values reach nobody; onError leaves the set as it
        // is.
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
        ArrayDeque arrayDeque = this.buffer;
        // The value is appended after delivery, then the oldest values are dropped until the size
        // equals capacity. Example: capacity 2, buffer [a, b] and value c give size 3 and excess
        // 1, so a is removed, leaving [b, c].
        arrayDeque.addLast(value);
        int size = arrayDeque.size() - this.capacity;
        // At or under capacity the excess is zero or negative and nothing is removed; a capacity
        // of 0 empties the buffer on every value.
        if (1 <= size) {
            int i = 1;
            while (true) {
                arrayDeque.removeFirst();
                if (i == size) {
                    return;
                } else {
                    i++;
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        subscription.request(Long.MAX_VALUE);
    }
}
