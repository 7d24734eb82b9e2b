/*
 * Stores a device verification token as MFA cookies for a market domain through the cookie
 * repository, handing the dispatcher to the SuspendUseCase base class.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveMFACookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveMFACookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: SaveMFACookieParams): Resource<Unit> {
        cookieRepository.saveMFACookies(
            parameter.tmMarketDomain,
            parameter.deviceVerificationToken
        )
        // Success is returned unconditionally; repository exceptions propagate out of execute.
        return Resource.Success(Unit)
    }
}
