/*
 * Puts the getHmacCookie and getSotcCookie cookies, both built from the access token, on every
 * host in domainList, then flushes the cookie manager.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.purchase.internal.util.domainList
import com.dranotix.purchase.internal.util.getHmacCookie
import com.dranotix.purchase.internal.util.getSotcCookie
import logging.TraceLogger

internal fun PurchaseViewModel.setupWebCookies(accessToken: String) {
    domainList.forEach { host ->
        cookieManager.setCookie(host, getHmacCookie(accessToken)) {
            TraceLogger.h(emptyArray<Any>())
        }
        cookieManager.setCookie(host,
            getSotcCookie(accessToken)) {
                TraceLogger.h(emptyArray<Any>())
                updateWebCookiesListener()
            }
    }
    cookieManager.flush()
}
