/*
 * Wraps a function as a LiveData Observer whose equality and hash come from that function, so two
 * wrappers of one function match.
 */
package com.dranotix.prepurchase.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) = function.invoke(value)
}
