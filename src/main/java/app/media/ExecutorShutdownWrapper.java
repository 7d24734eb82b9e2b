/*
 * Decorator that forwards each success or error to the wrapped delegate, then shuts down the given
 * executor.
 */
package app.media;

import java.util.concurrent.ThreadPoolExecutor;

import app.util4.AuthConfig;

import ze.TopAppBarComposables;

public final class ExecutorShutdownWrapper extends TopAppBarComposables {
    public final TopAppBarComposables delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownWrapper(TopAppBarComposables topAppBarComposables, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = topAppBarComposables;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onError(Throwable th2) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // The shutdown sits in finally, so it happens even if the delegate throws, and that
        // exception still propagates. ThreadPoolExecutor.shutdown accepts no new tasks but lets
        // queued ones finish.
        try {
            this.delegate.onError(th2);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onSuccess(AuthConfig authConfig) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onSuccess(authConfig);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
