/*
 * Keeps one volatile disposed flag, set by both dispose and cancel, so isDisposed returns true
 * afterwards as seen from any thread.
 */
package app.rx.subscriptions;

public final class DisposableSubscription extends EmptyQueueSubscription {

    public DisposableSubscription() {
        super();
    }

    public volatile boolean disposed;

    @Override
    public final void dispose() {
        disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void cancel() {
        disposed = true;
    }

}
