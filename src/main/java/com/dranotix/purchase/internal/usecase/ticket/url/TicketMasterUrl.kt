/*
 * Given the market, the purchase, its configuration and a discoveryID that may be null, build
 * returns the page address as a java.net.URI.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import java.net.URI

/**
 * Builds the address of an event's purchase page on a market's site.
 */
internal interface TicketMasterUrl {
    fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        discoveryID: String?
    ): URI
}
