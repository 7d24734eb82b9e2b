/*
 * Wraps a Koin lookup of DeviceBindingRequiredUseCase in a function object, so a caller can hold
 * it and resolve the use case only when it calls invoke. Each call asks the chosen scope again
 * with the stored qualifier and parameters.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.DeviceBindingRequiredUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DeviceBindingRequiredUseCaseInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeviceBindingRequiredUseCase {

    // Resolves from the component's own scope when it has one, else from the root scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DeviceBindingRequiredUseCase {
        val scope = if (thisInject is KoinScopeComponent) { thisInject.scope } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier or null parameters supplier is handed to Koin unchanged.
        return scope.get<DeviceBindingRequiredUseCase>(qualifier, parameters)
    }
}
