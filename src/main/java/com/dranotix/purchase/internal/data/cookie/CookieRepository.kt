/*
 * Contract for storing authentication cookies: access-token cookies per environment and market
 * domain, and device-verification (MFA) cookies per market domain.
 */
package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

interface CookieRepository {
    suspend fun saveAccessTokenCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String
    )

    suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    )
}
