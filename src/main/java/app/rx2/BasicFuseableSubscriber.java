/*
 * Sits between an upstream subscription and a downstream subscriber. onSubscribe stores the
 * upstream and passes this object downstream; after that, request and cancel forward upstream,
 * while clear and isEmpty forward to the queue view. Terminal signals pass through at most once,
 * guarded by done. onSubscribe must run before any other method, since upstream is set only there.
 */
package app.rx2;

import au.g_2;

import o50.c_2;

import su.e_2;

import wu.d_2;

public abstract class BasicFuseableSubscriber implements g_2, d_2 {
    public boolean done;
    public final g_2 downstream;
    public d_2 queueSubscription;
    public c_2 upstream;

    public BasicFuseableSubscriber(g_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void clear() {
        this.queueSubscription.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.queueSubscription.isEmpty();
    }

    @Override
    public final boolean offer(Object value) {
        // Only pulling through the queue view is supported; pushing values in always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        if (this.done) {
            xu.a_2.a(error);
        } else {
            this.done = true;
            this.downstream.onError(error);
        }
    }

    @Override
    public final void onSubscribe(c_2 subscription) {
        if (e_2.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            // queueSubscription stays null when the upstream subscription is not a d_2.
            if (subscription instanceof d_2) {
                this.queueSubscription = (d_2) subscription;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void request(long n) {
        this.upstream.request(n);
    }
}
