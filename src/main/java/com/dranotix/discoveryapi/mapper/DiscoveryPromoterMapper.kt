/*
 * Turns an event's promoter response into a DiscoveryPromoter, copying id, name and description; a
 * null promoter gives null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryPromoter

class DiscoveryPromoterMapper {
    fun mapFromPromoterData(promoter: DiscoveryEventDetailsResponse.PromoterResponse?): DiscoveryPromoter? =
        promoter?.let { DiscoveryPromoter(it.id, it.name, it.description) }
}
