/*
 * Supplies TMDiscoveryAPI on each invoke by looking it up in a given Koin scope with the optional
 * qualifier and parameters.
 */
package com.dranotix.prepurchase.base

import com.dranotix.discoveryapi.TMDiscoveryAPI
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TmDiscoveryApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TMDiscoveryAPI {
    override fun invoke(): TMDiscoveryAPI = scope.get(TMDiscoveryAPI::class, qualifier, parameters)
}
