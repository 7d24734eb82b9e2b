/*
 * A Function0 that resolves PrePurchaseRepository from the Koin container reached through the
 * Android component, using the stored qualifier and parameters, on each call.
 */
package com.dranotix.prepurchase.base

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import repository.PrePurchaseRepository

class RepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PrePurchaseRepository> {
    override fun invoke(): PrePurchaseRepository {
        // Unlike the scope-based injector, this goes through the component's Koin container rather
        // than a scope that is passed in.
        return callbacks.getKoin().get(PrePurchaseRepository::class, qualifier, parameters)
    }
}
