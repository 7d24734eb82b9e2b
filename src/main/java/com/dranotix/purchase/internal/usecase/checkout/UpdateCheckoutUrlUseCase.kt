/*
 * Leaves US and CA checkout URLs untouched; URLs for every other market get appview=1, plus
 * f_appview=1 when that text is absent.
 */
package com.dranotix.purchase.internal.usecase.checkout

import com.dranotix.discoveryapi.enums.TMMarketDomain
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class UpdateCheckoutUrlUseCase()  {

    fun updateCheckoutUrl(
        checkoutUrl: String,
        tmMarketDomain: TMMarketDomain): String {
        return if (tmMarketDomain == TMMarketDomain.US
                || tmMarketDomain == TMMarketDomain.CA) {
            checkoutUrl
        } else {
            var urlBuilder = checkoutUrl.toHttpUrlOrNull()?.newBuilder()?.addQueryParameter("appview", "1")
            // This is a substring test, so the text anywhere in the URL, even inside a longer
            // name, skips f_appview.
            if (!checkoutUrl.contains("f_appview")) {
                urlBuilder = urlBuilder?.addQueryParameter(
                    "f_appview", "1"
                )
            }
            urlBuilder?.build().toString()
        }
    }
}
