/*
 * Both arguments are nullable: a success may carry no data.
 */
package com.dranotix.voltron;

import androidx.annotation.Nullable;

public interface NetworkCallback<T> {
    void onSuccess(@Nullable T result);

    void onFail(@Nullable NetworkFailure error);
}
