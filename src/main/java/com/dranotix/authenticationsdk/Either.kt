/*
 * Callers branch on Error or Data; getOrNull turns an Error into null and unwraps Data.
 */
package com.dranotix.authenticationsdk

/**
 * The result of an SDK call: an [Error] value or the data.
 */
sealed class Either<out E, out D> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Data<out D>(val data: D) : Either<Nothing, D>()

    fun getOrNull(): D? = (this as? Data<D>)?.data
}
