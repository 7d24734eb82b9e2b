/*
 * Saves checkout access-token cookies through the cookie repository and always reports success;
 * the dispatcher is passed straight to the SuspendUseCase base class.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveCheckoutCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveCheckoutCookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: SaveCheckoutCookieParams): Resource<Unit> {
        // The repository takes environment before market domain, which is not the order the params
        // declare them.
        cookieRepository.saveAccessTokenCookies(
            parameter.environment,
            parameter.tmMarketDomain,
            parameter.accessToken
        )
        // No failure Resource is built here; a repository exception escapes execute uncaught.
        return Resource.Success(Unit)
    }
}
