/*
 * Builds an Intent that opens the web order page for an upgrade purchase. It passes the URL, a
 * cookie domain and the fixed SOTC cookie name to a CookieResolver that all instances share.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseHostUrl

class EDPWebPageSettings(
    private val context: Context,
    private val eventSource: EventSource?,
    configManager: ConfigManager
) {
    companion object {
        private val cookieResolver = CookieResolver()
        private const val COOKIE_NAME = "SOTC"
    }

    /**
     * Canada configs map to FR and all others map to US.
     */
    private val webLocale =
        if (configManager.isCanada()) WebLocaleType.FR else WebLocaleType.US
    /**
     * Resolved lazily, so the host lookup runs the first time openWebWithCookie is called.
     */
    private val basePath: String by lazy {
         getBaseHostUrl(context, WebActionPrefix.OTHERS, webLocale)
    }

    fun openWebWithCookie(eventId: String, orderId: String, title: String?): Intent {
        // Example: orderId 7 and eventId 9 give
        // basePath/user/order/7/9/view?purchaseType=upgrade&f_appview=true&f_app=true, with both
        // ids inserted exactly as given.
        val url = "$basePath" +
                "/user/order/$orderId/$eventId" +
                "/view?purchaseType=upgrade&f_appview=true&f_app=true"
        return cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            url,
            COOKIE_NAME, eventSource, title = title, observeState = true
        )
    }
}
