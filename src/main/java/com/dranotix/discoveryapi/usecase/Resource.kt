/*
 * Wraps an outcome as Success with optional data or Error with a throwable and optional data, with
 * extension checks for each.
 */
package com.dranotix.discoveryapi.usecase

sealed class Resource<T>(
    val data: T? = null,
    val error: Throwable? = null
) {
    class Success<T>(data: T?) : Resource<T>(data)

    class Error<T>(throwable: Throwable, data: T? = null) : Resource<T>(data, throwable)
}

fun <T> Resource<T>.isError(): Boolean = this is Resource.Error

fun <T> Resource<T>.isSuccess(): Boolean = this is Resource.Success
