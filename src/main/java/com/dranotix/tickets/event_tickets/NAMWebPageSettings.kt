/*
 * Builds cookie-carrying web intents for one event's ticket flows: transfer, sell, seat upgrade,
 * edit listing and cancel posting. The base SSO URL is fixed at construction from the team name,
 * using HOST_AM_TICKETMASTER for the iomedia3 client (any case) and the production endpoint
 * otherwise. openWebWithCookie appends a Base64-encoded deeplink with the flow action, optional
 * posting id, locale and member id, then passes it with the shared CookieResolver and the event
 * source on, returning that resolver's result.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class NAMWebPageSettings(private val context: Context, private val eventSource: EventSource?) {
    enum class NAMFlow(val action: String) {
        TRANSFER("transfer"),
        SELL("sell"),
        SEAT_UPGRADE("seatupgrade"),
        EDIT_LISTING("editListing"),
        CANCEL_POSTING("cancelPosting")
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"
        private val cookieResolver = CookieResolver()
        private const val IOMEDIA_CLIENT = "iomedia3"
    }

    private val client: String = CommonUtils.getTeamName(context)

    /**
     * Declared after client because getHostAMEndpoint reads it and property initializers run in
     * declaration order.
     */
    private val baseURl = getHostAMEndpoint() + client + "/sso?"

    /**
     * An fr-CA locale, in any case, prefixes the deeplink path with "fr-ca/"; other locales add
     * nothing.
     */
    private fun appendFrenchLocaleIfNeeded(): String = if (LocaleHelper.getLocaleForWeb(context).startsWith(
            "fr-CA", true)) "fr-ca/" else ""

    /**
     * Example: SELL with posting id 7 gives "sell&postingId=7" after flow=; a null posting id
     * leaves just "sell".
     */
    private fun appendPostingIdIfNeeded(action: String, postingId: String?) : String = postingId?.let { action + "&postingId=" + it } ?: action
    
    private fun getHostAMEndpoint(): String {
        return if (client.equals(IOMEDIA_CLIENT, true)) {
            TmxGlobalConstants.HOST_AM_TICKETMASTER
        } else {
            TmxGlobalConstants.hostAmTicketmasterProdEndpoint
        }
    }

    fun openWebWithCookie(eventId: String, postingId: String? = null, flow : NAMFlow) =
        cookieResolver.openWebWithCookie(context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            baseURl + "deeplink=" + UserInfoManager.getInstance(context).getMemberId().takeIf { it.isNotBlank() }
                .let {
                "${appendFrenchLocaleIfNeeded()}my-events/$eventId?flow=${appendPostingIdIfNeeded(flow.action, postingId)}&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}${it?.let { "&memberId=$it" } ?: ""}"}.toBase64Encoded(),
            COOKIE_NAME,
            eventSource)
}
