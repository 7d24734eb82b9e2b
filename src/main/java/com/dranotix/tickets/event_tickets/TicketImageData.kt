/*
 * Holds the event, image, sponsor, order-state and flag values for a ticket image, and picks one
 * promoter branding logo.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

data class TicketImageData(val isBrandingTicket: Boolean,
                           val eventName: String?,
                           val eventDescription: String?,
                           val eventImage: String?,
                           val sponsorImage: String?,
                           val thirdPartyOrderState: TmxSingleTicketPresenter.ThirdPartyOrderState?,
                           @JvmField val showTMVerifiedLogo: Boolean?,
                           val isStreamingEvent: Boolean?,
                           private val promoterBranding: TmxEventListResponseBody.PromoterBranding?) {
    /**
     * Returns the first non-null of brandedUrl3, brandedUrl2, brandedUrl1 in that order, or null
     * when promoterBranding is null; with only brandedUrl1 and brandedUrl2 set, brandedUrl2 is
     * returned.
     */
    val promoterBrandingLogo: String?
        get() = promoterBranding?.let { it.brandedUrl3 ?: it.brandedUrl2 ?: it.brandedUrl1 }
}
