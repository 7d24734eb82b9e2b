/*
 * Wraps a plain lambda as a LiveData Observer that passes each new value straight to it. The
 * wrapped function is exposed as the delegate, and both hashCode and equality are based on it.
 */
package com.dranotix.prepurchase.base

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Matches any observer that is also a FunctionAdapter, not only this class.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
