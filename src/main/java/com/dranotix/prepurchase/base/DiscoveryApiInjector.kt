/*
 * A Function0 that looks up TMDiscoveryAPI in the given Koin scope, using the stored qualifier and
 * parameters, each time it is invoked.
 */
package com.dranotix.prepurchase.base

import com.dranotix.discoveryapi.TMDiscoveryAPI

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DiscoveryApiInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TMDiscoveryAPI> {
    override fun invoke(): TMDiscoveryAPI {
        return scope.get(TMDiscoveryAPI::class, qualifier, parameters)
    }
}
