/*
 * Picks one legacy event id from the references: the UK id for UK and IE markets and the US id for
 * the others, each falling back to the other id.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

class LegacyIdMapper {
  fun fromReferences(
    currentMarket: TMMarketDomain,
    references: DiscoveryReferencesResponse?
  ): String {
    // If both ids or the references are null, the result is an empty string rather than null.
    return when(currentMarket) {
      TMMarketDomain.UK -> references?.ticketmasterUKID ?: references?.ticketmasterUSID
      TMMarketDomain.IE -> references?.ticketmasterUKID ?: references?.ticketmasterUSID
      else -> references?.ticketmasterUSID ?: references?.ticketmasterUKID
    } ?: ""
  }
}
