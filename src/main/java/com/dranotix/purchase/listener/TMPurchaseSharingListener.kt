/*
 * The host returns the text for the given DiscoveryEvent, and it may not be null.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent

/**
 * Supplies the text shared with the event's page link.
 */
interface TMPurchaseSharingListener {
    fun getShareTextForEvent(event: DiscoveryEvent): String
}
