/*
 * Publisher that wraps a source with a subscriber picked by mode and passes the stored Kotlin
 * function to it. Mode 0 and the default use TransformSubscriber; modes 1, 2 and 4 use
 * CallbackSubscriber; mode 3 uses a RelaySubscriber sharing a concurrent map of active relays. The
 * Function0 constructor always sets mode 1, while the Function1 constructor takes the mode from
 * its caller. Nothing is subscribed until subscribe runs, and each call builds fresh wrappers.
 */
package rx.operators;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FilterPublisher implements Publisher {
    public final int mode;
    public final Publisher source;
    public final Lambda function;

    public FilterPublisher(Publisher source, Function0 function) {
        this.mode = 1;
        this.source = source;
        // Both constructors cast the function to Lambda, so an argument that is not a Kotlin
        // Lambda fails here.
        this.function = (Lambda) function;
    }

    public FilterPublisher(Publisher source, Function1 function, int mode) {
        this.mode = mode;
        this.source = source;
        this.function = (Lambda) function;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        switch (this.mode) {
            case 0:
                Publisher filter = this.source;
                Intrinsics.checkNotNullParameter(filter, "$this_filter");
                Lambda predicate = this.function;
                Intrinsics.checkNotNullParameter(predicate, "$predicate");
                // Mode 0 passes the function as a predicate to TransformSubscriber variant 0.
                filter.subscribe(new TransformSubscriber(subscriber, (Function1) predicate, 0));
                return;
            case 1:
                Publisher doOnSubscribe = this.source;
                Function0 function0 = (Function0) this.function;
                // This is the only mode that casts the function to Function0, using the
                // two-argument CallbackSubscriber constructor.
                doOnSubscribe.subscribe(new CallbackSubscriber(subscriber, function0));
                return;
            case 2:
                Publisher catchError = this.source;
                Function1 function1 = (Function1) this.function;
                Intrinsics.checkNotNullParameter(function1, "$callback");
                catchError.subscribe(new CallbackSubscriber(subscriber, function1, 2));
                return;
            case 3:
                Publisher switchMap = this.source;
                Function1 function12 = (Function1) this.function;
                Intrinsics.checkNotNullParameter(function12, "$transform");
                // The map is built per subscribe and holds the relay before the source is
                // subscribed, so the relay is registered before any upstream signal can arrive.
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                RelaySubscriber relaySubscriber = new RelaySubscriber(concurrentHashMap, subscriber, function12);
                concurrentHashMap.put(relaySubscriber, Boolean.TRUE);
                switchMap.subscribe(relaySubscriber);
                return;
            case 4:
                Publisher take = this.source;
                Function1 predicate2 = (Function1) this.function;
                // Mode 4 uses CallbackSubscriber variant 0, while mode 2 uses variant 2.
                CallbackSubscriber callbackSubscriber = new CallbackSubscriber(subscriber, predicate2, 0);
                take.subscribe(callbackSubscriber);
                return;
            default:
                Publisher concatMap = this.source;
                Intrinsics.checkNotNullParameter(concatMap, "$prior");
                Function1 next = (Function1) this.function;
                Intrinsics.checkNotNullParameter(next, "$transform");
                // The default mode hands the transform to TransformSubscriber variant 1.
                TransformSubscriber nextSubscriber = new TransformSubscriber(subscriber, next, 1);
                concatMap.subscribe(nextSubscriber);
                return;
        }
    }
}
