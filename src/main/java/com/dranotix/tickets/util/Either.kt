/*
 * Holds either an error value or a data value; wrap calls the function for whichever case is
 * present and returns its result.
 */
package com.dranotix.tickets.util

sealed class Either<out E, out D> {
    class Error<E>(val e: E) : Either<E, Nothing>()
    class Data<D>(val d: D) : Either<Nothing, D>()

    val isError: Boolean
        get() {
            return this is Error<*>
        }
    val isData: Boolean
        get() {
            return this is Data<*>
        }

    fun wrap(fnE: (E) -> Any?, fnD: (D) -> Any?): Any? {
        return when (this) {
            is Error<*> -> fnE(e as E)
            is Data<*> -> fnD(d as D)
        }
    }
}
