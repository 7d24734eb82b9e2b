/*
 * Subscription whose cancel and request behaviour depends on an integer mode, with source, target
 * and state meaning different objects per mode. Modes 0 and 1 attach a lifecycle observer or a
 * view attach-state listener on the first request and detach it on cancel. Mode 2 replays a
 * collection, mode 3 joins a shared subscriber set and replays a buffer, mode 4 fans demand and
 * cancellation out to two subscriptions, and the default emits one value. Modes 0, 1 and the
 * default throw on a bounded request, while modes 2, 3 and 4 only log a warning. The two
 * constructors differ only in argument order.
 */
package rx.operators;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import events.LifecycleForwarder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import app.rover.screen.ScreenHelpers;
import views.AttachStateForwarder;

public final class OperatorSubscription implements Subscription {
    public final int mode;
    public final Object source;
    public final Object state;
    public final Object target;

    public OperatorSubscription(Object source, int mode, Object target, Object state) {
        this.mode = mode;
        this.source = source;
        this.target = target;
        this.state = state;
    }

    private final void release() {
    }

    private final void detach() {
    }

    @Override
    public final void cancel() {
        switch (this.mode) {
            // Removes the same observer instance that request added.
            case 0:
                ((LifecycleOwner) this.source).getLifecycle().removeObserver((LifecycleForwarder) this.target);
                return;
            case 1:
                ((View) this.source).removeOnAttachStateChangeListener((AttachStateForwarder) this.target);
                return;
            // Mode 2 delivers everything synchronously inside request, so cancel has nothing to
            // undo.
            case 2:
                return;
            // Removing the subscriber from the shared set means fan-out over that set no longer
            // reaches it.
            case 3:
                ((LinkedHashSet) this.source).remove((Subscriber) this.target);
                return;
            // Mode 4 cancels both subscriptions and clears the slot held in target.
            case 4:
                ((Subscription) this.source).cancel();
                ((Ref.ObjectRef) this.target).element = null;
                ((Subscription) this.state).cancel();
                return;
            default:
                return;
        }
    }

    @Override
    public final void request(long j) {
        switch (this.mode) {
            case 0:
                // A bounded count throws before the flag is touched, so a failed request leaves
                // nothing registered.
                if (j != Long.MAX_VALUE) {
                    throw new RuntimeException("Backpressure signalling not supported.  Request Long.MAX_VALUE.");
                }
                Ref.BooleanRef ownerComplete = (Ref.BooleanRef) this.state;
                // The flag makes registration happen once across repeated requests; cancel never
                // resets it, so a request after cancel returns here without adding the observer
                // again.
                if (ownerComplete.element) {
                    return;
                }
                ownerComplete.element = true;
                ((LifecycleOwner) this.source).getLifecycle().addObserver((LifecycleForwarder) this.target);
                return;
            case 1:
                if (j != Long.MAX_VALUE) {
                    throw new RuntimeException("Backpressure signalling not supported.  Request Long.MAX_VALUE.");
                }
                Ref.BooleanRef viewComplete = (Ref.BooleanRef) this.state;
                if (viewComplete.element) {
                    return;
                }
                viewComplete.element = true;
                ((View) this.source).addOnAttachStateChangeListener((AttachStateForwarder) this.target);
                return;
            case 2:
                if (j != Long.MAX_VALUE) {
                    ScreenHelpers.createLogger(this).warn("Backpressure signalling not supported.  Request Long.MAX_VALUE. You requested " + j);
                }
                Ref.BooleanRef collectionComplete = (Ref.BooleanRef) this.state;
                if (collectionComplete.element) {
                    return;
                }
                collectionComplete.element = true;
                // Elements reach the subscriber in iteration order during this call, followed by
                // onComplete; an empty collection yields only onComplete. The flag set just above
                // stops a second request from replaying.
                Iterator it = ((Iterable) ((Collection) this.source)).iterator();
                while (it.hasNext()) {
                    ((Subscriber) this.target).onNext(it.next());
                }
                ((Subscriber) this.target).onComplete();
                return;
            case 3:
                if (j != Long.MAX_VALUE) {
                    ScreenHelpers.createLogger(this).warn("Backpressure signalling not supported.  Request Long.MAX_VALUE. You requested " + j);
                }
                Subscriber subscriber = (Subscriber) this.target;
                Intrinsics.checkNotNullExpressionValue(subscriber, "subscriber");
                if (!((LinkedHashSet) this.source).add(subscriber)) {
                    return;
                }
                // Repeated requests find the subscriber already present and do not replay the
                // buffer again.
                for (Object buffered : (ArrayDeque) this.state) {
                    // The buffer is replayed from its first element to its last.
                    subscriber.onNext(buffered);
                }
                return;
            // Whatever count arrives, both subscriptions are asked for unbounded demand.
            case 4:
                if (j != Long.MAX_VALUE) {
                    ScreenHelpers.createLogger(this).warn("Backpressure signalling not supported.  Request Long.MAX_VALUE. You requested " + j);
                }
                ((Subscription) this.source).request(Long.MAX_VALUE);
                ((Subscription) this.state).request(Long.MAX_VALUE);
                return;
            default:
                if (j != Long.MAX_VALUE) {
                    throw new RuntimeException("Backpressure signalling not supported.  Request Long.MAX_VALUE.");
                }
                // In this mode source is the subscriber and target is the value; the flag stops a
                // later request from emitting again.
                Ref.BooleanRef valueComplete = (Ref.BooleanRef) this.state;
                if (valueComplete.element) {
                    return;
                }
                Subscriber valueSubscriber = (Subscriber) this.source;
                valueSubscriber.onNext(this.target);
                valueSubscriber.onComplete();
                valueComplete.element = true;
                return;
        }
    }

    /**
     * Constructor with the flag first, used by MultiplexPublisher for its collection and
     * single-value kinds.
     */
    public OperatorSubscription(Ref.BooleanRef state, Object source, Object target, int mode) {
        this.mode = mode;
        this.state = state;
        this.source = source;
        this.target = target;
    }
}
