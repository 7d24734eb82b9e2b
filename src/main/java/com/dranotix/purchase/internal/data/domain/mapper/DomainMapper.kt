package com.dranotix.purchase.internal.data.domain.mapper

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

internal class DomainMapper {
    /**
     * US maps to the NA entry, and each other market maps to the entry of the same name. The when
     * has no else branch, so a new TMMarketDomain value needs a branch here and in the three
     * methods below.
     */
    fun toHost(tmMarketDomain: TMMarketDomain) : String {
        val domain = when (tmMarketDomain) {
            TMMarketDomain.US -> {MarketDomain.NA.domain}
            TMMarketDomain.CA -> {MarketDomain.CA.domain}
            TMMarketDomain.MX -> {MarketDomain.MX.domain}
            TMMarketDomain.AU -> {MarketDomain.AU.domain}
            TMMarketDomain.NZ -> {MarketDomain.NZ.domain}
            TMMarketDomain.UK -> {MarketDomain.UK.domain}
            TMMarketDomain.IE -> {MarketDomain.IE.domain}
        }

        return domain
    }

    /**
     * replace swaps every "www" in the host, not only the prefix; for example, US gives
     * alpha.dranotix.com.
     */
    fun toAlphaHost(tmMarketDomain: TMMarketDomain) : String {
        val alphaDomain = when (tmMarketDomain) {
            TMMarketDomain.US -> {MarketDomain.NA.domain}
            TMMarketDomain.CA -> {MarketDomain.CA.domain}
            TMMarketDomain.MX -> {MarketDomain.MX.domain}
            TMMarketDomain.AU -> {MarketDomain.AU.domain}
            TMMarketDomain.NZ -> {MarketDomain.NZ.domain}
            TMMarketDomain.UK -> {MarketDomain.UK.domain}
            TMMarketDomain.IE -> {MarketDomain.IE.domain}
        }.replace("www", "alpha")

        return alphaDomain
    }

    /**
     * Same lookup as toAlphaHost with "beta" in place of "www", so US gives beta.dranotix.com.
     */
    fun toBetaHost(tmMarketDomain: TMMarketDomain) : String {
        val betaDomain = when (tmMarketDomain) {
            TMMarketDomain.US -> {MarketDomain.NA.domain}
            TMMarketDomain.CA -> {MarketDomain.CA.domain}
            TMMarketDomain.MX -> {MarketDomain.MX.domain}
            TMMarketDomain.AU -> {MarketDomain.AU.domain}
            TMMarketDomain.NZ -> {MarketDomain.NZ.domain}
            TMMarketDomain.UK -> {MarketDomain.UK.domain}
            TMMarketDomain.IE -> {MarketDomain.IE.domain}
        }.replace("www", "beta")

        return betaDomain
    }

    fun toDomainList(tmMarketDomain: TMMarketDomain) : List<String> {
        val domainList = when (tmMarketDomain) {
            // US and CA share the same four origins, and every other market gets a single origin.
            TMMarketDomain.US, TMMarketDomain.CA -> listOf(
                "https://.dranotix.com",
                "https://.ticketmaster.ca",
                "https://.livenation.com",
                "https://.livenation.ca")
            TMMarketDomain.MX -> listOf("https://.dranotix.com.mx")
            TMMarketDomain.AU -> listOf("https://.dranotix.com.au")
            TMMarketDomain.NZ -> listOf("https://.ticketmaster.co.nz")
            TMMarketDomain.UK -> listOf("https://.ticketmaster.co.uk")
            TMMarketDomain.IE -> listOf("https://.ticketmaster.ie")
        }

        return domainList
    }

    companion object {
        /**
         * Setting: when set (e.g. "http://127.0.0.1:8080/"), the purchase pages are loaded from this
         * scheme, host and port instead of the market's site.
         */
        @JvmStatic
        var baseUrlOverride: String? = null

        internal fun atBaseUrlOverride(url: HttpUrl): HttpUrl =
            baseUrlOverride?.toHttpUrlOrNull()?.let {
                url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()
            } ?: url
    }
}
