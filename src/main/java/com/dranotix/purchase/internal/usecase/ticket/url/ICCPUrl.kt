/*
 * Builds the HTTPS event page URI in the same shape as CCPUrl, with three differences: a wider
 * environment-to-host mapping, a language value that may swap the country for the MX market, and a
 * different fixed set of app flags. The optional parameters are added in the same order and under
 * the same rules.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import okhttp3.HttpUrl
import java.net.URI
import java.util.Locale

internal class ICCPUrl constructor(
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
                // discoveryID is used only when it is non-null and non-empty. Otherwise the
                // configuration's eventId becomes the path segment.
                addPathSegment(
                    discoveryID?.takeIf { it.isNotEmpty() }
                        ?: tmPurchaseWebsiteConfiguration.eventId
                )
                // The value is the default locale's toString form, such as "en_US" or "es_MX", not
                // a bare language code.
                addQueryParameter(
                    "language",
                    replaceCountryParameter(tmPurchaseWebsiteConfiguration)
                )
                // These three flags are always added right after language, whatever the
                // configuration holds.
                addQueryParameter("f_appview", "true")
                addQueryParameter("f_appbanner", "false")
                addQueryParameter("client_platform", "android")
                if (tmPurchaseWebsiteConfiguration.showResaleMessageBanner)
                    addQueryParameter("awtrc", "true")

                if (tmPurchaseWebsiteConfiguration.showNFLBranding)
                    addQueryParameter("f_nfltm", "true")

                tmPurchaseWebsiteConfiguration.cameFromCode?.let {
                    if (it.isNotEmpty())
                        addQueryParameter("camefrom", it.trim())
                }

                if (tmPurchaseWebsiteConfiguration.showResaleSoftLanding)
                    addQueryParameter("landing", "s")

                // did is added only for a non-empty id, and its value is trimmed.
                tmPurchaseWebsiteConfiguration.discreteId?.let {
                    if (it.isNotEmpty())
                        addQueryParameter("did", it.trim())
                }

                // Caller parameters go last, and a repeated key is appended again rather than
                // replaced.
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
        // Production, Beta and Alpha each ask domainMapper for the host of the configured market
        // domain. PreProd uses a fixed host, and any other environment goes to the else branch.
        TMEnvironment.Production -> domainMapper.toHost(tmPurchaseWebsiteConfiguration.hostType)
        TMEnvironment.PreProd -> "www.preprod.vendor.example"
        TMEnvironment.Beta -> domainMapper.toBetaHost(tmPurchaseWebsiteConfiguration.hostType)
        TMEnvironment.Alpha -> domainMapper.toAlphaHost(tmPurchaseWebsiteConfiguration.hostType)
        else -> ""
    }

    /**
     * For the MX market, a locale string containing "us" or "US" has every occurrence replaced
     * with "mx" in the same case, so the usual "es_US" becomes "es_MX".
     */
    private fun replaceCountryParameter(configuration: TMPurchaseWebsiteConfiguration): String{
        // For example, default locale en_US with hostType MX gives "en_MX". The same locale with
        // any other hostType, or a locale with no "us" in any case, is returned unchanged.
        val localeLanguage = Locale.getDefault().toString()
        return when{
            localeLanguage.contains(other = "us", ignoreCase = true) && configuration.hostType == TMMarketDomain.MX ->  localeLanguage.replace("US", "MX").replace("us", "mx")
            else -> localeLanguage
        }
    }
}
