/*
 * Opens a web page in the app's web view, first placing the user's access token for the event's
 * backend as a cookie on the given host when there is one. The cookie is written through the
 * shared CookieManager and flushed to storage before the intent for the page is returned.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

class CookieResolver {
    private fun getCookieString(cookieName: String, value: String): String {
        return "$cookieName=$value;"
    }

    private fun launchWebView(url: String, context: Context, title: String?, observeState: Boolean): Intent {
        // A null or empty title selects the overload without title and observeState; otherwise
        // title is known to be non-null, which the !! relies on.
        return when (title.isNullOrEmpty()) {
            true -> TmxWebUriHelper.openWebUriWebView(context, url)
            false -> TmxWebUriHelper.openWebUriWebView(context, url, title!!, observeState)
        }
    }

    fun openWebWithCookie(context: Context,
                          host: String,
                          url: String,
                          cookieName: String,
                          eventSource: EventSource?,
                          title:String? = null,
                          observeState: Boolean = false): Intent {
        val backendName = eventSource?.toBackendName()
        // No event source means no backend name and so no token; a blank token is treated the same
        // as a missing one.
        var tdacListToken = backendName?.let { TokenManager.getInstance(context).getAccessToken(it) }
        if(tdacListToken?.isBlank() == true) { tdacListToken = null }
        // With cookieName "auth" and token "xyz" this is "auth=xyz;"; with no token it is empty
        // and no cookie is set below.
        val cookieString = tdacListToken?.let { getCookieString(cookieName, it) } ?: ""

        val cookieManager: CookieManager = CookieManager.getInstance()
        var cookies = if (cookieString.isNotBlank()) {
            cookieString;
        } else {
            null
        };
        if (cookies != null) {
            cookieManager.setCookie(host, cookies) {
                launchWebView(url, context, title, observeState)
            }
            cookieManager.flush()
        } else {
            launchWebView(url, context, title, observeState)
        }
        // The intent returned is the one built here, whether or not a cookie was written.
        return launchWebView(url, context, title, observeState)
    }
}
