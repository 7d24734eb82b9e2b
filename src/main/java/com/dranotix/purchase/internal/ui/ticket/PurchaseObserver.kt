/*
 * Wraps a lambda as a LiveData Observer with equality based on the wrapped function.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class PurchaseObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Two wrappers around the same function compare equal and hash alike, so a second wrapper can
     * stand in for the first when looking up or removing an observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
