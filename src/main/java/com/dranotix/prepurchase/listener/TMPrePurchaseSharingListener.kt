package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import java.io.Serializable

/**
 * Serializable so the listener can be passed in a Bundle.
 */
interface TMPrePurchaseSharingListener : Serializable {
    /**
     * The text shared with the artist or venue page; the share URL is appended to it.
     */
    fun getShareTextForArtistOrVenue(abstractEntity: DiscoveryAbstractEntity): String
}
