/*
 * Builds a URL string by collecting query parameters through chained add calls, each returning the
 * same builder, then appending them to the base URL in build(). Several calls read the market
 * domain from PrePurchaseSDK at the time they are called, so adding parameters before that state
 * is set gives different values. Parameters live in a map, so adding the same key twice keeps only
 * the last value.
 */
package com.dranotix.prepurchase.internal

import android.net.Uri
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.util.Locale

internal class TMUrlBuilder(private val baseUrl: String) {
    /**
     * mutableMapOf keeps insertion order, so parameters appear in the URL in the order the add
     * calls first set them.
     */
    private val params = mutableMapOf<String,String>()

    fun addInternationalRegionCode(): TMUrlBuilder {
        if (PrePurchaseSDK.currentMarketDomain.isInternational()) {
            // A missing market model or marketId falls back to 0 before the region lookup.
            val marketId = PrePurchaseSDK.locationMarketModel?.marketId?.toInt() ?: 0
            val code = CountrySelectorUtils.getMarketRegion(PrePurchaseSDK.currentMarketDomain,marketId)
            params["region"] = code.toString()
        }
        return this
    }

    fun addICCPCategoryHPFlag(): TMUrlBuilder {
        if (PrePurchaseSDK.currentMarketDomain.isInternational()) {
            params["f_popularTicketCategories"] = "true"
        }
        return this
    }

    fun addLanguageParam(): TMUrlBuilder {
        val language = Locale.getDefault().language
        val lowerCasedMarketDomain = PrePurchaseSDK.currentMarketDomain.toString().lowercase()
        // For example, a default locale language of "fr" and a domain whose string form is "BE"
        // give "fr-be".
        val mobileAppLanguage = "${language}-${lowerCasedMarketDomain}"
        params["language"] = mobileAppLanguage
        return this
    }

    fun addICCPCategoryPageFlag(): TMUrlBuilder {
        params["f_appCategoryPage"] = "true"
        return this
    }

    fun addHideHeartParam(): TMUrlBuilder {
        params["x-flag-app-favorites"] = "false"
        return this
    }

    fun addIgniteClientParam(isClient: Boolean): TMUrlBuilder {
        if (isClient) {
            params["ignite"] = "default"
        }
        return this
    }

    fun addGlobalFlag(): TMUrlBuilder {
        params["f_appviewglobal"] = "true"
        return this
    }

    fun addHideCountryParam(): TMUrlBuilder {
        params["x-flag-webview-country-picker"] = "false"
        return this
    }

    fun build(): String {
        val urlWithParams = StringBuilder(baseUrl)
        // With no parameters added, the base URL is returned unchanged.
        if (params.isNotEmpty()) {
            // Appends with "&" when the base already has a query, so "path?a=1" becomes
            // "path?a=1&key=value". Only values are encoded; keys go in as written.
            urlWithParams.append(if (baseUrl.contains("?")) "&" else "?")
            urlWithParams.append(params.entries.joinToString("&") { entry ->
                "${entry.key}=${Uri.encode(entry.value)}"
            })
        }

        return urlWithParams.toString()
    }
}
