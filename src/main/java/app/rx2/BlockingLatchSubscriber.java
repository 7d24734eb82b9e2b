/*
 * Captures the first value or an error and releases threads waiting on the latch. onSubscribe
 * requests without limit, and the first onNext keeps its value, cancels upstream and counts down.
 */
package app.rx2;

import au.g_2;

import java.util.concurrent.CountDownLatch;

import o50.c_2;

import su.e_2;

public final class BlockingLatchSubscriber extends CountDownLatch implements g_2 {
    public Throwable error;
    public c_2 upstream;
    public Object value;

    public BlockingLatchSubscriber(int count) {
        super(count);
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onError(Throwable error) {
        // An error that arrives after a value was kept is not stored; it goes to xu.a_2.a, so the
        // kept value stays the result.
        if (this.value == null) {
            this.error = error;
        } else {
            xu.a_2.a(error);
        }
        countDown();
    }

    @Override
    public final void onNext(Object value) {
        if (this.value == null) {
            this.value = value;
            this.upstream.cancel();
            countDown();
        }
    }

    @Override
    public final void onSubscribe(c_2 subscription) {
        if (e_2.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            subscription.request(Long.MAX_VALUE);
        }
    }
}
