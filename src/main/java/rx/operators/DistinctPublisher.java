/*
 * Publisher that wraps a source in one of two ways, chosen by mode. Mode 0 does not subscribe the
 * source here: it gives the subscriber a CompositeSubscription holding the source, a last-value
 * slot seeded with EmptyValue and an empty connection slot. Any other mode subscribes the source
 * at once through a TrackingSubscriber with a fresh last-handled slot.
 */
package rx.operators;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class DistinctPublisher implements Publisher {
    public final int mode;
    public final Publisher source;

    public DistinctPublisher(Publisher source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        switch (this.mode) {
            case 0:
                Publisher distinctUntilChanged = this.source;
                Intrinsics.checkNotNullParameter(distinctUntilChanged, "$this_distinctUntilChanged");
                // New Ref slots are made on every subscribe, so no subscriber shares last-value or
                // connection state with another.
                Ref.ObjectRef lastValue = new Ref.ObjectRef();
                lastValue.element = new EmptyValue();
                Ref.ObjectRef connection = new Ref.ObjectRef();
                CompositeSubscription compositeSubscription = new CompositeSubscription(connection, distinctUntilChanged, subscriber, lastValue);
                subscriber.onSubscribe(compositeSubscription);
                return;
            default:
                Publisher skipOnScreenChanges = this.source;
                Ref.ObjectRef lastHandled = new Ref.ObjectRef();
                TrackingSubscriber trackingSubscriber = new TrackingSubscriber(subscriber, lastHandled, 1);
                skipOnScreenChanges.subscribe(trackingSubscriber);
                return;
        }
    }
}
