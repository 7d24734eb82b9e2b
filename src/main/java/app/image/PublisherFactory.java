/*
 * Publisher whose subscribe method a builds different per-subscription state depending on mode.
 * Modes 0, 1, 3, 4 and the default branch each create a subscription object and pass it to the
 * subscriber's onSubscribe. Mode 2 instead subscribes the stored source with a
 * ForwardingSubscriber. first and second hold the mode's inputs and are cast on every call, so
 * their types must match the mode.
 */
package app.image;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import pipeline.PipelineStage;

import selection.Selector;

import streams.CombineSubscription;
import rx.operators.EmptyValue;
import rx.operators.FilterPublisher;
import streams.ForwardingSubscriber;
import rx.operators.OperatorSubscription;

import uy.a0_2;

public final class PublisherFactory implements o50.a_2 {
    public final int mode;
    public final Object first;
    public final Object second;

    public PublisherFactory(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes mode 5, which falls through to the default branch; function must be a Lambda subclass
     * or the cast throws ClassCastException.
     */
    public PublisherFactory(List list, Function1 function) {
        this.mode = 5;
        this.first = list;
        this.second = (Lambda) function;
    }

    @Override
    public final void a(o50.b_2 subscriber) {
        // Every call allocates its own counters, refs and collections, so separate subscribers to
        // one factory share no mutable state beyond first and second.
        switch (this.mode) {
            case 0:
                ImageDownloader downloader = (ImageDownloader) this.first;
                Intrinsics.checkNotNullParameter(downloader, "this$0");
                URL url = (URL) this.second;
                Intrinsics.checkNotNullParameter(url, "$url");
                a0_2 innerSubscriber = new a0_2();
                a0_2 listener = new a0_2();
                subscriber.onSubscribe(new PublisherSubscription(listener, downloader, url, innerSubscriber, subscriber, 0));
                return;
            case 1:
                PipelineStage loader = (PipelineStage) this.first;
                URL url2 = (URL) this.second;
                Intrinsics.checkNotNullParameter(url2, "$url");
                a0_2 innerSubscriber2 = new a0_2();
                a0_2 listener2 = new a0_2();
                subscriber.onSubscribe(new PublisherSubscription(listener2, loader, url2, innerSubscriber2, subscriber, 1));
                return;
            case 2:
                o50.a_2 source = (o50.a_2) this.first;
                Intrinsics.checkNotNullParameter(source, "$this_takeUntil");
                FilterPublisher filter = (FilterPublisher) this.second;
                // Created fresh for each subscriber and handed to the ForwardingSubscriber
                // together with filter.
                Ref.ObjectRef lastItem = new Ref.ObjectRef();
                source.a(new ForwardingSubscriber(subscriber, lastItem, filter, 4));
                return;
            case 3:
                PublisherFactory factory = (PublisherFactory) this.first;
                Selector selector = (Selector) this.second;
                Intrinsics.checkNotNullParameter(selector, "$selector");
                Ref.ObjectRef lastEmitted = new Ref.ObjectRef();
                // lastEmitted starts as an EmptyValue rather than null before the subscription is
                // built.
                lastEmitted.element = new EmptyValue();
                Ref.ObjectRef lastSelected = new Ref.ObjectRef();
                subscriber.onSubscribe(new PublisherSubscription(lastSelected, factory, subscriber, lastEmitted, selector));
                return;
            case 4:
                LinkedHashSet set = (LinkedHashSet) this.first;
                ArrayDeque queue = (ArrayDeque) this.second;
                subscriber.onSubscribe(new OperatorSubscription(set, 3, subscriber, queue));
                return;
            // Reached by mode 5 and by any mode outside 0 to 4, so first must be a List of
            // publishers and second a Lambda that is also a Function1.
            default:
                List<o50.a_2> publishers = (List) this.first;
                Lambda combiner = (Lambda) this.second;
                Intrinsics.checkNotNullParameter(combiner, "$combiner");
                a0_2 activeCount = new a0_2();
                a0_2 completedCount = new a0_2();
                HashMap latestValues = new HashMap();
                // latestValues and completedIndices start empty for each subscription and are
                // passed straight to the CombineSubscription.
                LinkedHashSet completedIndices = new LinkedHashSet();
                subscriber.onSubscribe(new CombineSubscription(activeCount, completedIndices, completedCount, publishers, subscriber, latestValues, (Function1) combiner));
                return;
        }
    }
}
