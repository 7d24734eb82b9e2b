/*
 * Carries the market domain, environment and access token needed to save checkout cookies.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveCheckoutCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val environment: TMEnvironment,
    val accessToken: String
)
