/*
 * Opens the order-upgrade page in an external view. When an access token exists, it is first
 * stored as a cookie for the target host. openOrderUpgradeWebView picks the token and sets the
 * cookie, and launchWebView builds the URL and opens it.
 */
package com.dranotix.tickets.orderupgrade

import android.content.Context
import android.webkit.CookieManager
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.TmxWebUriHelper

class OrderUpgrade {

    private fun getCookieString(token: String) = "amsotc=$token;"

    private fun launchWebView(forVenue: String?, context: Context) {
        val host = TmxGlobalConstants.HOST_AM_TICKETMASTER
        // A non-blank forVenue is appended directly to the host; null or blank opens the bare
        // host.
        val url = forVenue?.takeIf { it.isNotBlank() }?.let {
            "$host$it"
        } ?: host
        TmxWebUriHelper.openWebUriExternal(context, url)
    }

    fun openOrderUpgradeWebView(
        context: Context,
        forClientID: String?
    ) {
        // Uses the second backend's token when the first is null or blank.
        val token = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST)
            ?.takeIf { it.isNotBlank() }
            ?: TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val cookie = token?.takeIf { it.isNotBlank() }?.let { getCookieString(it) } ?: ""
        val cookieManager = CookieManager.getInstance()
        if (cookie.takeIf { it.isNotBlank() } != null) {
            // The page opens from the setCookie callback, so it launches only after the cookie
            // call completes. flush then writes the cookies to storage.
            cookieManager.setCookie(
                TmxGlobalConstants.HOST_AM_TICKETMASTER, cookie
            ) { launchWebView(forClientID, context) }
            cookieManager.flush()
        } else {
            launchWebView(forClientID, context)
        }
    }
}
