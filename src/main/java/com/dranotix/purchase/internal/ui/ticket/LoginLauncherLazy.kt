/*
 * Resolves a LoginLauncherDelegate from Koin on each call, preferring the component's own scope
 * and otherwise the root scope.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginLauncherLazy(
    private val inject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoginLauncherDelegate {
    /**
     * The root-scope fallback runs only when the component is not a KoinScopeComponent, because a
     * scope lookup that fails throws rather than yielding null.
     */
    override fun invoke(): LoginLauncherDelegate = (inject as? KoinScopeComponent)?.scope?.get<LoginLauncherDelegate>(
        qualifier = qualifier,
        parameters = parameters
    ) ?: inject.getKoin().scopeRegistry.rootScope.get<LoginLauncherDelegate>(qualifier, parameters)
}
