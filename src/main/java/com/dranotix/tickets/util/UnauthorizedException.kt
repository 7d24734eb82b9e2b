/*
 * One shared exception object.
 */
package com.dranotix.tickets.util

/**
 * Thrown when the member details call is refused with 401: the session is no longer valid.
 */
object UnauthorizedException : Exception("Unauthorized") {
    /**
     * Deserialization returns this same object, so identity comparisons keep working.
     */
    private fun readResolve(): Any = UnauthorizedException
}
