/*
 * Declares suspend operations that save cookies for a market domain, either from access-token data
 * or from a device verification token.
 */
package com.dranotix.prepurchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

interface CookieRepository {
    suspend fun saveAccessTokenCookies(
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        hmacID: String,
        language: String
    )

    suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    )
}
