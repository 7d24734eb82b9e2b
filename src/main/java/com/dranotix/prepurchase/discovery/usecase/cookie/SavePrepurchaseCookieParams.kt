/*
 * Groups the four inputs that the cookie-saving use case forwards, in this order, to the
 * repository.
 */
package com.dranotix.prepurchase.discovery.usecase.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SavePrepurchaseCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val accessToken: String,
    val hmacID: String,
    val language: String
)
