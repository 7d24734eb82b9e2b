/*
 * Helpers chain BaseResult values: a success is transformed or replaced, while any of the three
 * error cases passes through unchanged, so a chain of calls stops at the first failure.
 */
@file:JvmName("BaseResultKt")

package com.dranotix.authenticationsdk.internal.newarchitecture.base

/**
 * Unlike mapSuccess, the callback returns a whole result, so it may itself fail.
 */
internal fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

internal fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(this.value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

internal fun <S, E> BaseResult<S, E>.isSuccess(): Boolean {
    return this is BaseResult.Success
}

internal fun <T> T.toSuccessResult(): BaseResult.Success<T> {
    return BaseResult.Success(this)
}

/**
 * Keeps both the message and the exception itself; the message may be null.
 */
internal fun Exception.toGenericError(): BaseResult.GenericError {
    return BaseResult.GenericError(this.message, this)
}
