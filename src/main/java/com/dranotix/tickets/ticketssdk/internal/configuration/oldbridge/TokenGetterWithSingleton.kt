/*
 * Fetches either the auth token object or the raw token string from the authentication held by
 * TicketsSDKSingleton, using runBlocking so the calling thread waits until the lookup finishes.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking

// Blocking bridge from the suspending authentication API for callers that cannot suspend.
class TokenGetterWithSingleton : TokenGetter {

    override fun getTMAuthToken(clientType: AuthSource): TMAuthToken? =
        runBlocking {
            TicketsSDKSingleton.getTMAuthentication()?.getTMAuthToken(clientType)
        }

    /**
     * Returns an empty string, never null, when no authentication is available or it yields no
     * token.
     */
    override fun getToken(clientType: AuthSource): String =
        runBlocking {
            TicketsSDKSingleton.getTMAuthentication()?.getToken(source = clientType) ?: ""
        }
}
