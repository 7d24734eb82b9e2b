/*
 * Models an operation's outcome as a sealed result with one success case and three error cases.
 * Helpers build results and transform only the success value, passing each error case through
 * unchanged.
 */
package com.dranotix.presence.base

import com.dranotix.presence.base.BaseResult.GenericError
import com.dranotix.presence.base.BaseResult.NetworkError
import com.dranotix.presence.base.BaseResult.SpecificError
import com.dranotix.presence.base.BaseResult.Success

/**
 * Outcome of an operation: either a [Success] value or one of the error cases.
 */
sealed interface BaseResult<out S, out E> {
    /**
     * Nothing fills the unused type parameter, which makes each case a subtype of BaseResult for
     * any S and E.
     */
    data class Success<out S>(val value: S) : BaseResult<S, Nothing>

    data class SpecificError<out E>(val error: E) : BaseResult<Nothing, E>

    data class GenericError(
        val message: String? = null,
        val exception: Exception? = null,
    ) : BaseResult<Nothing, Nothing>

    data class NetworkError(
        val status: Int? = null,
        val error: String? = null,
        val message: String? = null,
    ) : BaseResult<Nothing, Nothing>
}

/**
 * Keeps both the exception's message and the exception itself.
 */
fun Exception.toGenericError() = GenericError(this.message, this)
fun <T> T.toSuccessResult() = Success(this)
fun <S, E> BaseResult<S, E>.isSuccess() = this is Success

/**
 * Error cases come back as they are, and their Nothing success type lets them stand as
 * BaseResult<R, E>. The callback may itself return an error.
 */
fun <S, E, R> BaseResult<S, E>.flatMapSuccess(
    onSuccess: (S) -> BaseResult<R, E>
) = when (this) {
    is Success -> onSuccess(this.value)
    is SpecificError,
    is GenericError,
    is NetworkError -> this
}

/**
 * Unlike flatMapSuccess, the callback returns a plain value, which is wrapped in a new Success.
 */
fun <S, E, R> BaseResult<S, E>.mapSuccess(
    onSuccess: (S) -> R
) = when (this) {
    is Success -> Success(onSuccess(this.value))
    is SpecificError,
    is GenericError,
    is NetworkError -> this
}
