/*
 * Supplies PrePurchaseService on each invoke by asking the Koin scope tied to the given component
 * callbacks, passing the optional qualifier and parameters unchanged.
 */
package com.dranotix.prepurchase.base

import android.content.ComponentCallbacks
import fd.PrePurchaseService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PrePurchaseServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PrePurchaseService {
    override fun invoke(): PrePurchaseService = callbacks.getKoinScope().get(PrePurchaseService::class, qualifier, parameters)
}
