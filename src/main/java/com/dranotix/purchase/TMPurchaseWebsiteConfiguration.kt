package com.dranotix.purchase

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

/**
 * The event whose purchase pages are shown, the market whose site serves them, and the options
 * that go into the page's URL and the toolbar menu.
 * @param eventId (**Required**) the event's id; a blank id ends the flow with
 * [com.dranotix.purchase.exception.TMEventNotFoundException].
 * @param hostType market whose site serves the pages when the signed-in user's locale names none.
 * @param additionalURLParameters extra query parameters appended to the page's URL.
 * @param brandName shown by the site; also the installer id when the package name is unknown.
 * @param cameFromCode (optional) the "came_from" code reported to the site.
 * @param eventUrl (optional) page loaded when the event's page can't be reached.
 * @param eventName, eventDateTime (optional) toolbar texts when the event's details carry none.
 */
@Parcelize
class TMPurchaseWebsiteConfiguration(
    val eventId: String,
    val hostType: TMMarketDomain,
    val showInfoToolbarButton: Boolean = false,
    val showShareToolbarButton: Boolean = false,
    val showCalendarToolbarButton: Boolean = false,
    val showResaleMessageBanner: Boolean = false,
    val showNFLBranding: Boolean = false,
    val showResaleSoftLanding: Boolean = false,
    val additionalURLParameters: Map<String, String> = emptyMap(),
    val brandName: String? = null,
    val discreteId: String? = null,
    val cameFromCode: String? = null,
    val eventUrl: String? = null,
    val eventName: String? = null,
    val eventDateTime: String? = null
) : Parcelable
