/*
 * A holder counts as successful exactly when failure is null, whatever the data holds.
 */
package com.dranotix.voltron;

import androidx.annotation.Nullable;

/** The outcome of one call: its data, or the failure. */
public final class ResponseHolder<D> {

    private final D data;
    private final NetworkFailure failure;

    @SuppressWarnings("unchecked")
    public ResponseHolder(Object data) {
        this.data = (D) data;
        this.failure = null;
    }

    public ResponseHolder(NetworkFailure failure) {
        this.data = null;
        this.failure = failure;
    }

    @Nullable
    public D getData() {
        return data;
    }

    @Nullable
    public NetworkFailure getFailure() {
        return failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }
}
