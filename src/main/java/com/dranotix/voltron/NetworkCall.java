/*
 * cancel passes through the executor to its NetworkRequester, so it reaches a request that is
 * already running on the worker.
 */
package com.dranotix.voltron;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call of a unit; execute runs it off the caller's thread and reports to the callback from
 * that thread.
 */
public class NetworkCall<T> {

    /**
     * A cached pool: it creates threads on demand, reuses idle ones, and is shared by calls of
     * every type.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private final NetworkExecutor<?, T> executor;

    public NetworkCall(@NonNull NetworkExecutor<?, T> executor) {
        this.executor = executor;
    }

    public void execute(@NonNull NetworkCallback<T> callback) {
        Runnable run = () -> {
            ResponseHolder<T> holder = executor.onExecute();
            // Decided by the failure alone, so a success may hand null data to onSuccess.
            if (holder.isSuccessful()) {
                callback.onSuccess(holder.getData());
            } else {
                callback.onFail(holder.getFailure());
            }
        };
        // Read on each execute, so a config set later through Voltron.with applies only to later
        // calls.
        if (Voltron.getConfig().isThreadPoolEnabled()) {
            POOL.execute(run);
        } else {
            new Thread(run, "voltron-call").start();
        }
    }

    public void cancel() {
        executor.cancel();
    }
}
