/*
 * Adapts a Kotlin function into a LiveData Observer that hands each changed value to the function
 * as a nullable argument.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate() = function

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
        other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        function.invoke(value as T?)
    }
}
