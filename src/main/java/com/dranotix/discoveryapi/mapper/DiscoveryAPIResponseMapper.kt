/*
 * Builds the public attraction, event and venue models from Discovery API response bodies. The
 * attraction and venue paths pick one entry out of a list by matching a caller's id against each
 * entry's US and UK references. They then copy that entry's fields positionally into the model and
 * pass the market domain to the legacy id mapper. The event path hands the whole body to the event
 * mapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue

class DiscoveryAPIResponseMapper(private val legacyIDMapper: LegacyIdMapper, private val eventMapper: EventMapper) {
  fun fromDiscoveryAttractionResponse(
    attractions: List<DiscoveryAttractionDetailsResponse>?,
    id: String,
    marketDomain: TMMarketDomain
  ): DiscoveryAttraction {
      // Takes the first attraction whose US or UK reference matches id. When nothing matches
      // or the list is null, the result is an attraction with an
      // empty id and null fields.
      val selectedAttraction = attractions?.firstOrNull { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }
    // Arguments are positional, so their order must follow the DiscoveryAttraction constructor,
    // and the three nulls are always passed as null here.
    return DiscoveryAttraction(
      selectedAttraction?.id ?: "",
      legacyIDMapper.fromReferences(marketDomain, selectedAttraction?.references),
      selectedAttraction?.name,
      selectedAttraction?.active,
      selectedAttraction?.isDiscoverable,
      selectedAttraction?.test,
      selectedAttraction?.type,
      selectedAttraction?.locale,
      null,
      null,
      null,
      selectedAttraction?.url
    )
  }

  /**
   * Unlike the list lookups, no id filtering happens here: the body and market domain go straight
   * to eventMapper.mapFromDiscoveryEventDetailsData.
   */
  fun fromDiscoveryEventResponse(body: DiscoveryEventDetailsResponse, marketDomain: TMMarketDomain): DiscoveryEvent =
    eventMapper.mapFromDiscoveryEventDetailsData(marketDomain, body)

  fun fromDiscoveryVenueResponse(
    venues: List<DiscoveryVenueDetailsResponse>?,
    id: String,
    marketDomain: TMMarketDomain
  ): DiscoveryVenue {
      // Picks the venue by US or UK reference id, like the attraction lookup; when nothing
      // matches or the list is null, the result is an empty-id venue.
      val selectedVenue = venues?.firstOrNull { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }
        // Nested fields such as address, city, country and box office info are flattened, and each
        // comes out null when the venue or any object on its path is null. The positional order
        // must match the DiscoveryVenue constructor, and the four nulls are fixed here.
        return DiscoveryVenue(
          selectedVenue?.id ?: "",
          legacyIDMapper.fromReferences(marketDomain, selectedVenue?.references),
          selectedVenue?.name,
          selectedVenue?.active,
          selectedVenue?.isDiscoverable,
          selectedVenue?.test,
          selectedVenue?.address?.line1,
          selectedVenue?.address?.line2,
          selectedVenue?.city?.name,
          selectedVenue?.state?.stateCode,
          selectedVenue?.postalCode,
          selectedVenue?.country?.countryCode,
          selectedVenue?.country?.name,
          selectedVenue?.location?.latitude,
          selectedVenue?.location?.longitude,
          selectedVenue?.timezone,
          selectedVenue?.distance,
          selectedVenue?.type,
          null,
          null,
          selectedVenue?.generalInfo?.generalRule,
          selectedVenue?.generalInfo?.childRule,
          selectedVenue?.parkingDetail,
          selectedVenue?.accessibleSeatingDetail,
          selectedVenue?.boxOfficeInfo?.boxOfficeHours,
          selectedVenue?.boxOfficeInfo?.boxOfficePhoneNumber,
          selectedVenue?.boxOfficeInfo?.boxOfficePaymentDetails,
          selectedVenue?.boxOfficeInfo?.boxOfficeWillCallDetails,
          null,
          null,
          selectedVenue?.url
        )
  }
}
