/*
 * Publisher that adapts several kinds of source, chosen by kind, into a stream. Kinds 0 and 1
 * register a view attach-state forwarder or a lifecycle forwarder only when demand arrives; kind 4
 * emits a collection's elements and kind 7 emits the stored value once. Kind 5 builds a publisher
 * from a Function0 on each subscribe, kind 6 combines an array of publishers, kinds 2 and 3 wrap
 * another operator publisher, and any other kind hands the subscriber to a SubscriberCallback.
 * Each subscribe makes its own flags, so subscribers share no state.
 */
package rx.operators;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;

import actions.SubscriberCallback;
import events.LifecycleForwarder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import views.AttachStateForwarder;

public final class MultiplexPublisher implements Publisher {
    public final int kind;
    public final Object source;

    public MultiplexPublisher(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        switch (this.kind) {
            case 0:
                View view = (View) this.source;
                Intrinsics.checkNotNullParameter(view, "$this_attachEvents");
                // The flag goes to OperatorSubscription so that repeated requests add the listener
                // only once.
                Ref.BooleanRef viewComplete = new Ref.BooleanRef();
                AttachStateForwarder attachListener = new AttachStateForwarder(subscriber, 4);
                // The listener is not added here; OperatorSubscription mode 1 adds it on the first
                // Long.MAX_VALUE request and removes it on cancel.
                subscriber.onSubscribe(new OperatorSubscription(view, 1, attachListener, viewComplete));
                return;
            case 1:
                LifecycleOwner owner = (LifecycleOwner) this.source;
                Intrinsics.checkNotNullParameter(owner, "$this_asPublisher");
                Ref.BooleanRef ownerComplete = new Ref.BooleanRef();
                LifecycleForwarder lifecycleObserver = new LifecycleForwarder(subscriber, 3);
                // OperatorSubscription mode 0 adds the observer to the owner's lifecycle on the
                // first unbounded request and removes it on cancel.
                subscriber.onSubscribe(new OperatorSubscription(owner, 0, lifecycleObserver, ownerComplete));
                return;
            case 2:
                DistinctPublisher distinctUntilChanged = (DistinctPublisher) this.source;
                ForwardingSubscriber forwardingSubscriber = new ForwardingSubscriber(subscriber, 2);
                distinctUntilChanged.subscribe(forwardingSubscriber);
                return;
            case 3:
                FilterPublisher filter = (FilterPublisher) this.source;
                LinkedSubscriber linkedSubscriber = new LinkedSubscriber(subscriber, new Ref.ObjectRef(), new uy.c0_2(), filter, 2);
                filter.subscribe(linkedSubscriber);
                return;
            case 4:
                Collection asPublisher = (Collection) this.source;
                Intrinsics.checkNotNullParameter(asPublisher, "$this_asPublisher");
                Ref.BooleanRef collectionComplete = new Ref.BooleanRef();
                // OperatorSubscription mode 2 emits the collection synchronously on the first
                // request and then completes.
                OperatorSubscription operatorSubscription = new OperatorSubscription(collectionComplete, asPublisher, subscriber, 2);
                subscriber.onSubscribe(operatorSubscription);
                return;
            // The factory runs once per subscribe, so each subscriber gets its own publisher
            // instance.
            case 5:
                ((Publisher) ((Function0) this.source).invoke()).subscribe(subscriber);
                return;
            case 6:
                Publisher[] publishers = (Publisher[]) this.source;
                Ref.BooleanRef firstFlag = new Ref.BooleanRef();
                Ref.BooleanRef secondFlag = new Ref.BooleanRef();
                subscriber.onSubscribe(new CompositeSubscription(firstFlag, secondFlag, publishers, subscriber));
                return;
            case 7:
                Ref.BooleanRef valueComplete = new Ref.BooleanRef();
                // OperatorSubscription mode 5 emits this.source as its single value and then
                // completes, once.
                OperatorSubscription operatorSubscription2 = new OperatorSubscription(valueComplete, subscriber, this.source, 5);
                subscriber.onSubscribe(operatorSubscription2);
                return;
            default:
                SubscriberCallback callback = (SubscriberCallback) this.source;
                // DelegatingSubscription mode 2 calls the callback with the subscriber on a
                // Long.MAX_VALUE request and throws on any other count.
                subscriber.onSubscribe(new DelegatingSubscription(2, callback, subscriber));
                return;
        }
    }

    /**
     * Shortcut for kind 5; the function must be a Kotlin Lambda for the cast to succeed.
     */
    public MultiplexPublisher(Function0 function) {
        this.kind = 5;
        this.source = (Lambda) function;
    }
}
