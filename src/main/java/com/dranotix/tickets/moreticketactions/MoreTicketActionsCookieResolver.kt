/*
 * Builds an Intent for MoreTicketActionsWebView that carries a URL, first saving an access token
 * as a cookie for the host in the WebView CookieManager. The ARCHTICS token is used first, and the
 * HOST token is used when ARCHTICS is blank.
 */
package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

class MoreTicketActionsCookieResolver {
    /**
     * Formats the cookie as "name=value;". For example, ("tok", "abc") gives "tok=abc;".
     */
    private fun getCookieString(cookieName: String, cookieValue: String): String? {
        return cookieName.plus("=").plus(cookieValue).plus(";");
    }

    fun openWebWithCookie(
        context: Context,
        host: String,
        url: String,
        cookieName: String
    ): Intent {
        val archticToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        // Fall back to the host token when no archtics token is available
        val accessToken = archticToken?.takeIf { it.isNotBlank() }
            ?: TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST)


        // A blank token gives an empty cookie, so no cookie is set.
        val cookie = accessToken?.takeIf { it.isNotBlank() }?.let {
            getCookieString(cookieName, it) ?: ""
        } ?: ""
        val cookieMan = CookieManager.getInstance()
        val cookieToUse = cookie.takeIf { it.isNotBlank() }
        if (null != cookieToUse) {
            // setCookie stores the cookie asynchronously, and flush() writes the cookie store to
            // persistent storage.
            cookieMan.setCookie(
                host,
                cookie,
                { success: Boolean? ->
                    launchWebView(url, context)
                })
            cookieMan.flush()
        } else {
            launchWebView(url, context)
        }

        // Only this Intent is returned, and starting it is left to the caller.
        return launchWebView(url, context)
    }

    private fun launchWebView(url: String, context: Context): Intent {
        // The URL travels under this extra key, so the receiving activity must read the same key.
        return Intent(context, MoreTicketActionsWebView::class.java).apply {
            putExtra("more_ticket_actions_webView_URL", url)
        }
    }


}
