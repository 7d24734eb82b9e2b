/*
 * Base subscription that behaves as a queue that is always empty: poll gives null, isEmpty gives
 * true, clear and request do nothing, and offer throws.
 */
package app.rx.subscriptions;

import wu.d_2;

public abstract class EmptyQueueSubscription implements d_2, wu.b_2 {

    public EmptyQueueSubscription() {
    }

    @Override
    public final boolean offer(Object item) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void request(long n) {
    }

    @Override
    public void cancel() {
    }

    // Only the asynchronous fusion mode (2) is granted
    @Override
    public final int requestFusion(int mode) {
        // The bitwise AND keeps only bit 2, so mode 3 yields 2 and mode 1 yields 0.
        return mode & 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Object poll() {
        return null;
    }

}
