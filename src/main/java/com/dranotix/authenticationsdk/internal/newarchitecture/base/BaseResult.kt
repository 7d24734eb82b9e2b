/*
 * Models an outcome as one of four cases: a success value, a caller-typed error, a generic
 * failure, or a network failure.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.base

sealed interface BaseResult<out S, out E> {
    data class Success<out S>(val value: S): BaseResult<S, Nothing>
    data class SpecificError<out E>(val error: E): BaseResult<Nothing, E>
    /**
     * Nothing plus out variance lets these cases fit any BaseResult type.
     */
    data class GenericError(val message: String? = null, val exception: Exception? = null): BaseResult<Nothing, Nothing>
    data class NetworkError(val status: Int? = null, val error: String? = null, val message: String? = null): BaseResult<Nothing, Nothing>
}
