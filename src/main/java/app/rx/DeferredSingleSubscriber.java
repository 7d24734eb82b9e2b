/*
 * Bridges a Maybe-style source to a plain Observer: a success value is forwarded through
 * complete(value), an empty finish through complete() and an error through error. The upstream
 * disposable is captured in onSubscribe and disposed along with this subscriber.
 */
package app.rx;

import app.rx.disposable.Disposable;

import helpers.DisposableHelper;

import observers.UserInfo;

import reactive.MaybeObserver;
import reactive.Observer;

public final class DeferredSingleSubscriber extends UserInfo implements MaybeObserver {
    private static final long serialVersionUID = 7603343402964826922L;
    Disposable upstream;

    public DeferredSingleSubscriber(Observer downstream) {
        super(downstream);
    }

    @Override
    public void dispose() {
        super.dispose();
        this.upstream.dispose();
    }

    @Override // reactive.MaybeObserver
    public void onComplete() {
        complete();
    }

    @Override // reactive.MaybeObserver
    public void onError(Throwable th2) {
        error(th2);
    }

    @Override // reactive.MaybeObserver
    public void onSubscribe(Disposable disposable) {
        // Only a disposable accepted by DisposableHelper.validate is stored, and the downstream is
        // handed this subscriber rather than the upstream, so disposing from below also reaches
        // the upstream.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // reactive.MaybeObserver
    public void onSuccess(Object value) {
        complete(value);
    }
}
