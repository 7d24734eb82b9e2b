/*
 * Builds a DiscoveryEvent from an event-details response that may be null. Plain fields are read
 * straight from nested response objects, and dates, sales, prices, promoter, classifications,
 * images, attractions and venues are handed to the injected mappers. The market domain goes to the
 * legacy id, attraction and venue mappers so they can choose market-specific values. A null
 * response still yields an event, with empty id and name and null for every directly read field.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent

/**
 * Each injected mapper converts one nested part of the response, and the class itself holds only
 * these read-only references.
 */
class EventMapper(
  private val attractionMapper: AttractionMapper,
  private val venueMapper: VenueMapper,
  private val imageMetadataMapper: DiscoveryImageMetadataMapper,
  private val discoveryClassificationMapper: DiscoveryClassificationMapper,
  private val discoveryDateRangeMapper: DiscoveryDateRangeMapper,
  private val priceRangeMapper: DiscoveryPriceRangeMapper,
  private val promoterMapper: DiscoveryPromoterMapper,
  private val legacyIDMapper: LegacyIdMapper
) {

  /**
   * Arguments are passed by position, so their order must match DiscoveryEvent's constructor
   * exactly. Moving one here or there can silently swap values between fields of the same type,
   * such as the Boolean flags.
   */
  @Suppress("ComplexMethod", "LongMethod")
  fun mapFromDiscoveryEventDetailsData(
    marketDomain: TMMarketDomain,
    discoveryEventDetailsData: DiscoveryEventDetailsResponse?
  ): DiscoveryEvent {

    // Only id and name fall back to empty strings; the other direct reads stay null when any link
    // is missing. For example, a null eventDatesResponse gives null for every start, end, timezone
    // and TBA/TBD flag.
    return DiscoveryEvent(
      discoveryEventDetailsData?.id ?: "",
      discoveryEventDetailsData?.name ?: "",
      legacyIDMapper.fromReferences(marketDomain, discoveryEventDetailsData?.references),
      discoveryEventDetailsData?.eventDatesResponse?.start?.dateTime,
      discoveryEventDetailsData?.eventDatesResponse?.start?.localDate,
      discoveryEventDetailsData?.eventDatesResponse?.start?.localTime,
      discoveryEventDetailsData?.eventDatesResponse?.end?.dateTime,
      discoveryEventDetailsData?.eventDatesResponse?.end?.localDate,
      discoveryEventDetailsData?.eventDatesResponse?.timezone,
      discoveryEventDetailsData?.eventDatesResponse?.spanMultipleDays,
      discoveryEventDetailsData?.eventDatesResponse?.start?.dateTBA,
      discoveryEventDetailsData?.eventDatesResponse?.start?.dateTBD,
      discoveryEventDetailsData?.eventDatesResponse?.start?.timeTBA,
      discoveryEventDetailsData?.eventDatesResponse?.start?.noSpecificTime,
      discoveryEventDetailsData?.isActive,
      discoveryEventDetailsData?.isVisible,
      discoveryEventDetailsData?.isDiscoverable,
      discoveryEventDetailsData?.test,
      discoveryEventDetailsData?.onSaleStatusCode,
      discoveryEventDetailsData?.type,
      discoveryEventDetailsData?.eventExtensions?.discoveryTicketMasterExtension?.hostSettings?.eventType,
      discoveryEventDetailsData?.eventExtensions?.discoveryTicketMasterExtension?.hostSettings?.seriesMaster,
      discoveryEventDetailsData?.domain,
      discoveryEventDetailsData?.locale,
      discoveryEventDetailsData?.info,
      discoveryEventDetailsData?.pleaseNote,
      discoveryEventDetailsData?.url,
      discoveryEventDetailsData?.eventExtensions?.discoveryTicketMasterExtension?.displaySettings?.isResaleSoftLanding,
      discoveryEventDetailsData?.distance,
      discoveryDateRangeMapper.mapFromPublicSalesData(discoveryEventDetailsData?.visibilityDateRange),
      discoveryDateRangeMapper.mapFromPublicSalesData(discoveryEventDetailsData?.sales?.publicSales),
      discoveryDateRangeMapper.mapFromPublicSalesDataList(discoveryEventDetailsData?.sales?.preSalesDateRangeList),
      priceRangeMapper.mapFromPriceRangeDataList(discoveryEventDetailsData?.priceRanges),
      promoterMapper.mapFromPromoterData(discoveryEventDetailsData?.promoter),
      discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(discoveryEventDetailsData?.classifications),
      imageMetadataMapper.mapFromDiscoveryImageDataList(discoveryEventDetailsData?.images),
      discoveryEventDetailsData?.embeddedContainer?.discoveryAttractionItemList?.let {
        // The attraction mapper runs only when the embedded attraction list exists; otherwise that
        // argument is null. The venue mapper below, by contrast, is always called, even with a
        // null list.
        attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
          marketDomain,
          it,
          null
        )
      },
      venueMapper.mapFromDiscoveryVenueDetailsDataList(marketDomain, discoveryEventDetailsData?.embeddedContainer?.discoveryVenueItemList)
    )
  }
}
