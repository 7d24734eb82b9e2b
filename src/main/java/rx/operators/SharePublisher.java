/*
 * Publisher that gives each subscriber a CompositeSubscription built from the source plus a
 * subscriber set and connection flag held by reference. Every subscription from one instance
 * therefore sees the same set and flag, and subscribing here does not touch the source directly.
 */
package rx.operators;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class SharePublisher implements Publisher {
    public final Ref.BooleanRef connection;
    public final Publisher source;
    public final LinkedHashSet subscribers;

    public SharePublisher(LinkedHashSet subscribers, Ref.BooleanRef connection, Publisher source) {
        this.subscribers = subscribers;
        this.connection = connection;
        this.source = source;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        LinkedHashSet linkedHashSet = this.subscribers;
        Ref.BooleanRef connectionFlag = this.connection;
        Publisher share = this.source;
        Intrinsics.checkNotNullParameter(share, "$this_share");
        subscriber.onSubscribe(new CompositeSubscription(linkedHashSet, subscriber, connectionFlag, share));
    }
}
