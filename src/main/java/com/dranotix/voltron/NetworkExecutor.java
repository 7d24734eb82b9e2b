/*
 * Subclasses implement onExecute with networkRequester.makeRequest and map the result when a
 * mapper is set; NetworkCall runs it on a worker thread.
 */
package com.dranotix.voltron;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.voltron.internal.DataMapper;

/**
 * Runs a request and turns its response (R) into the unit's data (D), through the mapper if any.
 */
public abstract class NetworkExecutor<R, D> {

    @Nullable
    protected final DataMapper<R, D> mapper;
    @NonNull
    protected final NetworkRequester<R> networkRequester;

    protected NetworkExecutor(@Nullable DataMapper<R, D> mapper, @NonNull NetworkRequester<R> networkRequester) {
        this.mapper = mapper;
        this.networkRequester = networkRequester;
    }

    /**
     * NetworkCall's runnable catches nothing, so a failure must come back inside the holder to
     * reach the callback.
     */
    public abstract ResponseHolder<D> onExecute();

    public void cancel() {
        networkRequester.cancel();
    }
}
