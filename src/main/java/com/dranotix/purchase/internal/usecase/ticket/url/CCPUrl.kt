/*
 * Builds the HTTPS event page URI for a purchase. The host comes from the environment, the path is
 * /event/{id}, and the query parameters follow from the website configuration. The finished URL is
 * passed through DomainMapper.atBaseUrlOverride and converted to a URI.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.extension.currentLanguage
import okhttp3.HttpUrl
import java.net.URI
import java.util.Locale

internal class CCPUrl constructor(
    private val domainMapper: DomainMapper
) : TicketMasterUrl {

    override fun build(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        discoveryID: String?
    ): URI {
        val host = getHost(tmPurchase, tmPurchaseWebsiteConfiguration)
        val httpUrl = HttpUrl.Builder()
            .apply {
                scheme("https")
                host(host)
                addPathSegment("event")
                // A null or empty discoveryID falls back to the configuration's eventId, so
                // discoveryID "" with eventId "E1" gives the path /event/E1.
                addPathSegment(discoveryID?.takeIf { it.isNotEmpty() }
                    ?: tmPurchaseWebsiteConfiguration.eventId)
                // These four parameters are always present, in this order, ahead of every optional
                // one.
                addQueryParameter("language", Locale.getDefault().currentLanguage)
                addQueryParameter("f_display_landing_popup", "false")
                addQueryParameter("f_appview", "true")
                addQueryParameter("f_appview_version", "4")
                if (tmPurchaseWebsiteConfiguration.showResaleMessageBanner)
                    addQueryParameter("awtrc", "true")

                if (tmPurchaseWebsiteConfiguration.showNFLBranding)
                    addQueryParameter("f_nfltm", "true")

                // Empty codes are skipped, and non-empty ones are trimmed, so " abc " becomes
                // camefrom=abc.
                tmPurchaseWebsiteConfiguration.cameFromCode?.let {
                    if (it.isNotEmpty())
                        addQueryParameter("camefrom", it.trim())
                }

                if (tmPurchaseWebsiteConfiguration.showResaleSoftLanding)
                    addQueryParameter("landing", "s")

                tmPurchaseWebsiteConfiguration.discreteId?.let {
                    if (it.isNotEmpty())
                        addQueryParameter("did", it.trim())
                }

                // Extra parameters are appended last, in the map's iteration order.
                // addQueryParameter appends rather than replaces, so a key that repeats a built-in
                // name yields two values.
                if (tmPurchaseWebsiteConfiguration.additionalURLParameters.isNotEmpty()) {
                    tmPurchaseWebsiteConfiguration.additionalURLParameters.entries.forEach {
                        addQueryParameter(it.key, it.value)
                    }
                }
            }.build()

        return DomainMapper.atBaseUrlOverride(httpUrl).toUri()
    }

    private fun getHost(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ) = when (tmPurchase.environment) {
        // Only Production and PreProd map to a host. Production asks domainMapper for the
        // configured market's host, and every other environment goes to the else branch.
        TMEnvironment.Production -> domainMapper.toHost(tmPurchaseWebsiteConfiguration.hostType)
        TMEnvironment.PreProd -> "www.preprod.vendor.example"
        else -> ""
    }
}
