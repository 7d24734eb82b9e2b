/*
 * Routes subscription signals to four callbacks, while the AtomicReference it extends holds the
 * upstream subscription, or e_2.CANCELLED once cancelled or terminated. Each terminal signal swaps
 * in CANCELLED before running its callback, so later signals are dropped or sent to xu.a_2.a.
 * Failures inside callbacks are reported there instead of escaping.
 */
package app.rx2;

import au.g_2;

import java.util.concurrent.atomic.AtomicReference;

import o50.c_2;

import su.e_2;

public final class LambdaSubscriber extends AtomicReference implements g_2, c_2, bu.b_2 {
    private static final long serialVersionUID = -7251123623727029452L;
    final du.a_2 onComplete;
    final du.g_2 onError;
    final du.g_2 onNext;
    final du.g_2 onSubscribe;

    public LambdaSubscriber(du.g_2 onNext, du.g_2 onError, du.a_2 onComplete, du.g_2 onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void cancel() {
        e_2.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    public boolean hasCustomOnError() {
        return this.onError != fu.i_2.e;
    }

    @Override
    public boolean isDisposed() {
        return get() == e_2.CANCELLED;
    }

    @Override
    public void onComplete() {
        Object current = get();
        e_2 cancelled = e_2.CANCELLED;
        if (current != cancelled) {
            // Marking before the callback means any signal arriving during or after onComplete
            // finds CANCELLED and does nothing.
            lazySet(cancelled);
            try {
                this.onComplete.run();
            } catch (Throwable error) {
                ok.b_2.c0(error);
                xu.a_2.a(error);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Object current = get();
        e_2 cancelled = e_2.CANCELLED;
        if (current != cancelled) {
            lazySet(cancelled);
            try {
                this.onError.accept(error);
            } catch (Throwable callbackError) {
                ok.b_2.c0(callbackError);
                // The original error and the one thrown by the callback are wrapped together in
                // cu.a_2.
                xu.a_2.a(new cu.a_2(error, callbackError));
            }
        } else {
            xu.a_2.a(error);
        }
    }

    @Override
    public void onNext(Object value) {
        if (isDisposed()) {
            return;
        }
        try {
            this.onNext.accept(value);
        } catch (Throwable error) {
            ok.b_2.c0(error);
            ((c_2) get()).cancel();
            onError(error);
        }
    }

    @Override
    public void onSubscribe(c_2 subscription) {
        // Only the first subscription is stored by e_2.setOnce; the callback then receives this
        // object, so it can call request.
        if (e_2.setOnce(this, subscription)) {
            try {
                this.onSubscribe.accept(this);
            } catch (Throwable error) {
                ok.b_2.c0(error);
                subscription.cancel();
                onError(error);
            }
        }
    }

    @Override
    public void request(long n) {
        ((c_2) get()).request(n);
    }
}
