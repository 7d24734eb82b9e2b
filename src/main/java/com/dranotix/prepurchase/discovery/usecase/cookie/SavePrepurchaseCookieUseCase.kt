/*
 * Saves access-token cookies by unpacking the params and passing all four fields to the cookie
 * repository, then reporting success.
 */
package com.dranotix.prepurchase.discovery.usecase.cookie

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prepurchase.internal.data.cookie.CookieRepository
import kotlinx.coroutines.CoroutineDispatcher

class SavePrepurchaseCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SavePrepurchaseCookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: SavePrepurchaseCookieParams): Resource<Unit> {
        cookieRepository.saveAccessTokenCookies(
            parameter.tmMarketDomain,
            parameter.accessToken,
            parameter.hmacID,
            parameter.language
        )
        // No failure Resource is built here, so success follows any normal return from the
        // repository call.
        return Resource.Success(Unit)
    }
}
