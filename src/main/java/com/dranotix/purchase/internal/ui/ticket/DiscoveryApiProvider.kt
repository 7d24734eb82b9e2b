/*
 * Wraps a Koin scope lookup as a no-argument function that resolves TMDiscoveryAPI from the given
 * scope, qualifier and parameters each time it is called.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.TMDiscoveryAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DiscoveryApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TMDiscoveryAPI {
    /**
     * No caching: every call repeats the lookup, so it returns whatever the scope's definition
     * yields.
     */
    override fun invoke(): TMDiscoveryAPI = scope.get<TMDiscoveryAPI>(qualifier, parameters)
}
