/*
 * Turns venue detail responses from the discovery API into DiscoveryVenue models, either one at a
 * time or for a whole list. The single-item mapper reads every field through safe calls, so a null
 * response still yields a DiscoveryVenue. In that model the ID is an empty string and the image
 * and legacy ID fields hold whatever the two helper mappers return for null input. The list mapper
 * hands each element to the single-item mapper with no image string. Both helper mappers are
 * injected, and no state is kept between calls.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

/**
 * Image metadata mapping and legacy ID lookup are delegated to the two injected mappers rather
 * than done here.
 */
class VenueMapper(private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
                  private val legacyIDMapper: LegacyIdMapper) {

/**
 * The model is built from positional arguments, so their order must match the DiscoveryVenue
 * constructor; moving or inserting one value shifts every later field.
 */
fun mapFromDiscoveryVenueDetailsData(marketDomain: TMMarketDomain,
                                     discoveryVenueDetailsData: DiscoveryVenueDetailsResponse?,
                                     prismicImage: String?): DiscoveryVenue {
        // Prefer the ID taken from the venue URL; fall back to the legacy ID from the references
        val vanityUrl = discoveryVenueDetailsData?.url?.getPathValue("/venue/")?.extractIDFromParameterURL()
        // The first argument is the response id, or an empty string when it is missing. Market and
        // DMA entries that are null or have a null or blank id are dropped before mapping, so ids
        // ["1", "", null] become ["1"].
        return DiscoveryVenue(
            discoveryVenueDetailsData?.id ?: "",
            vanityUrl ?: legacyIDMapper.fromReferences(marketDomain, discoveryVenueDetailsData?.references),
            discoveryVenueDetailsData?.name,
            discoveryVenueDetailsData?.active,
            discoveryVenueDetailsData?.isDiscoverable,
            discoveryVenueDetailsData?.test,
            discoveryVenueDetailsData?.address?.line1,
            discoveryVenueDetailsData?.address?.line2,
            discoveryVenueDetailsData?.city?.name,
            discoveryVenueDetailsData?.state?.stateCode,
            discoveryVenueDetailsData?.postalCode,
            discoveryVenueDetailsData?.country?.countryCode,
            discoveryVenueDetailsData?.country?.name,
            discoveryVenueDetailsData?.location?.latitude,
            discoveryVenueDetailsData?.location?.longitude,
            discoveryVenueDetailsData?.timezone,
            discoveryVenueDetailsData?.distance,
            discoveryVenueDetailsData?.type,
            discoveryVenueDetailsData?.markets?.filterNot { it?.id.isNullOrBlank() }?.map { it?.id ?: "" },
            discoveryVenueDetailsData?.dmas?.filterNot { it?.id.isNullOrBlank() }?.map { it?.id ?: "" },
            discoveryVenueDetailsData?.generalInfo?.generalRule,
            discoveryVenueDetailsData?.generalInfo?.childRule,
            discoveryVenueDetailsData?.parkingDetail,
            discoveryVenueDetailsData?.accessibleSeatingDetail,
            discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeHours,
            discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePhoneNumber,
            discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePaymentDetails,
            discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeWillCallDetails,
            prismicImage,
            discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(discoveryVenueDetailsData?.imageList),
            discoveryVenueDetailsData?.url)
    }

    /**
     * Returns null for a null list and an empty list for an empty one, keeping element order.
     */
    fun mapFromDiscoveryVenueDetailsDataList(marketDomain: TMMarketDomain,
                                             discoveryVenueDetailsDataList: List<DiscoveryVenueDetailsResponse>?): List<DiscoveryVenue>? =
        discoveryVenueDetailsDataList?.map {
            // Every venue mapped from a list gets a null prismicImage.
            mapFromDiscoveryVenueDetailsData(marketDomain, it, null)
        }
}
