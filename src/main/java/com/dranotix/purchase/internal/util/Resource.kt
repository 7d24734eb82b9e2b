/*
 * Wraps an outcome as either Success carrying data or Error carrying a throwable plus optional
 * partial data.
 */
package com.dranotix.purchase.internal.util

sealed class Resource<out T>(
    val data: T? = null,
    val error: Throwable? = null,
) {
    class Success<T>(data: T) : Resource<T>(data)

    class Error<T>(
        throwable: Throwable,
        data: T? = null,
    ) : Resource<T>(
        data = data,
        error = throwable,
    )
}
