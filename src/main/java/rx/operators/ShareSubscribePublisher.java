/*
 * Publisher that shares one upstream subscription to a MultiplexPublisher among many subscribers,
 * using state objects passed in by reference. The first subscriber, arriving while nothing is
 * connected and no connection is in progress, starts the upstream through a ShareSourceSubscriber.
 * Later subscribers that arrive before a connection exists just join the set. Subscribers that
 * arrive once the connected slot is filled go to ShareReplay.attachLateSubscriber with the buffer
 * and the pending set.
 */
package rx.operators;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import share.ShareReplay;

public final class ShareSubscribePublisher implements Publisher {
    public final Ref.BooleanRef connection;
    public final Ref.ObjectRef connected;
    public final LinkedHashSet subscribers;
    public final MultiplexPublisher source;
    public final LinkedHashSet pending;
    public final ArrayDeque buffer;
    public final Ref.BooleanRef started;

    public ShareSubscribePublisher(Ref.ObjectRef objectRef, Ref.BooleanRef connection, LinkedHashSet subscribers, MultiplexPublisher multiplexPublisher, LinkedHashSet pending, ArrayDeque arrayDeque, Ref.BooleanRef started) {
        this.connected = objectRef;
        this.connection = connection;
        this.subscribers = subscribers;
        this.source = multiplexPublisher;
        this.pending = pending;
        this.buffer = arrayDeque;
        this.started = started;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        Ref.ObjectRef objectRef = this.connected;
        Ref.BooleanRef connectionFlag = this.connection;
        LinkedHashSet linkedHashSet = this.subscribers;
        MultiplexPublisher multiplexPublisher = this.source;
        LinkedHashSet linkedHashSet2 = this.pending;
        ArrayDeque arrayDeque = this.buffer;
        Ref.BooleanRef startedFlag = this.started;
        Object element = objectRef.element;
        // Upstream starts only when both the connected slot and the flag are clear. Setting the
        // flag before subscribing means a subscriber arriving during that synchronous subscribe
        // waits in the set instead of opening a second connection.
        if (element == null && !connectionFlag.element) {
            Intrinsics.checkNotNullExpressionValue(subscriber, "subscriber");
            // The first subscriber joins the set before upstream starts, so it is present for the
            // earliest signals.
            linkedHashSet.add(subscriber);
            connectionFlag.element = true;
            ShareSourceSubscriber sourceSubscriber = new ShareSourceSubscriber(linkedHashSet2, arrayDeque, objectRef, connectionFlag, linkedHashSet, startedFlag);
            multiplexPublisher.subscribe(sourceSubscriber);
        } else if (element == null) {
            Intrinsics.checkNotNullExpressionValue(subscriber, "subscriber");
            linkedHashSet.add(subscriber);
        } else {
            Intrinsics.checkNotNullExpressionValue(subscriber, "subscriber");
            ShareReplay.attachLateSubscriber(arrayDeque, linkedHashSet2, subscriber, startedFlag, connectionFlag, objectRef);
        }
    }
}
