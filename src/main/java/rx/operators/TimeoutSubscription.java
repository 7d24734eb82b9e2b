/*
 * Subscription that forwards demand and cancellation upstream and starts the timeout clock on the
 * first request. It does this by posting a TimeoutRunnable to a Handler, delayed by the timeout
 * converted to milliseconds. Cancel clears the publisher's active flag, which stops the
 * TimeoutAction from sending its error even if the posted runnable still runs.
 */
package rx.operators;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public final class TimeoutSubscription implements Subscription {
    public final TimeoutPublisher gate;
    public final Handler handler;
    public final TimeUnit unit;
    public final long timeout;
    public final TimeoutAction timeoutAction;
    public final Subscription upstream;

    public TimeoutSubscription(Subscription upstream, TimeoutPublisher timeoutPublisher, Handler handler, TimeoutAction timeoutAction, TimeUnit timeUnit, long timeout) {
        this.upstream = upstream;
        this.gate = timeoutPublisher;
        this.handler = handler;
        this.timeoutAction = timeoutAction;
        this.unit = timeUnit;
        this.timeout = timeout;
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
        this.gate.active = false;
        this.handler.removeCallbacks(new TimeoutRunnable(this.timeoutAction, 1));
    }

    @Override
    public final void request(long count) {
        this.upstream.request(count);
        // The subscribed flag lives on the shared publisher, so only the first request across all
        // its subscriptions schedules a timeout.
        if (!this.gate.subscribed) {
            this.gate.subscribed = true;
            this.handler.postDelayed(new TimeoutRunnable(this.timeoutAction, 0), this.unit.toMillis(this.timeout));
        }
    }
}
