/*
 * Subscription whose behaviour is picked by an integer mode fixed at construction, with first and
 * second meaning different objects per mode. Mode 0 forwards cancel and request to a wrapped
 * Subscription by scheduling an action on a Scheduler. Mode 1 adds the subscriber to a
 * SubjectSubscriber's set on request and removes it on cancel. Any other mode hands the subscriber
 * to a SubscriberCallback on request.
 */
package rx.operators;

import actions.SubscriberCallback;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import app.rover.screen.ScreenHelpers;

public final class DelegatingSubscription implements Subscription {
    public final Object first;
    public final int mode;
    public final Object second;

    public DelegatingSubscription(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    private final void release() {
    }

    @Override
    public final void cancel() {
        switch (this.mode) {
            case 0:
                // Cancellation is handed to the scheduler as a CancelAction instead of being
                // called directly.
                CancelAction cancelAction = new CancelAction((Subscription) this.second);
                ((Scheduler) this.first).schedule(cancelAction);
                return;
            // Taking the subscriber out of the subject's set stops further fan-out to it.
            case 1:
                ((SubjectSubscriber) this.first).subscribers.remove((Subscriber) this.second);
                return;
            // Cancel does nothing in any other mode.
            default:
                return;
        }
    }

    @Override
    public final void request(long count) {
        switch (this.mode) {
            case 0:
                RequestAction requestAction = new RequestAction((Subscription) this.second, count);
                ((Scheduler) this.first).schedule(requestAction);
                return;
            case 1:
                // A bounded count only logs a warning and the subscriber is still added, so the
                // count is otherwise ignored. Joining happens on request, not on subscribe, and
                // the set ignores duplicates, so repeated requests have no further effect.
                if (count != Long.MAX_VALUE) {
                    ScreenHelpers.createLogger(this).warn("Backpressure signalling not supported.  Request Long.MAX_VALUE. You requested " + count);
                }
                ((SubjectSubscriber) this.first).subscribers.add((Subscriber) this.second);
                return;
            default:
                // Bounded demand throws before the callback runs, so the callback only ever sees
                // an unbounded request.
                if (count != Long.MAX_VALUE) {
                    throw new RuntimeException("Backpressure signalling not supported.  Request Long.MAX_VALUE.");
                }
                Subscriber subscriber = (Subscriber) this.second;
                Intrinsics.checkNotNullExpressionValue(subscriber, "subscriber");
                ((SubscriberCallback) this.first).invoke(subscriber);
                return;
        }
    }
}
