/*
 * Converts Discovery attraction-details responses into DiscoveryAttraction models, handing images,
 * classifications and legacy IDs to injected mappers. The public list method walks the responses
 * in order and maps each one through the private single-item method. It passes the same market and
 * image value to every item, so all attractions in one call share that image.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

/** Discovery Attraction Details model mapper
 */
class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper
) {
    /**
     * The second field is a legacy ID: it is first read from the path after "/artist/" in the
     * response URL, and only when that chain yields null is the market-specific references lookup
     * used. The same URL is also stored unchanged as the last field.
     */
    private fun mapFromDiscoveryAttractionDetailsData(
        marketDomain: TMMarketDomain,
        discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse,
        prismicImage: String?
    ) = DiscoveryAttraction(
        discoveryAttractionDetailsData.id,
        discoveryAttractionDetailsData.url?.getPathValue("/artist/")?.extractIDFromParameterURL() ?: legacyIDMapper.fromReferences(
            marketDomain,
            discoveryAttractionDetailsData.references
        ),
        discoveryAttractionDetailsData.name,
        discoveryAttractionDetailsData.active,
        discoveryAttractionDetailsData.isDiscoverable,
        discoveryAttractionDetailsData.test,
        discoveryAttractionDetailsData.type,
        discoveryAttractionDetailsData.locale,
        prismicImage,
        discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(discoveryAttractionDetailsData.images),
        discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(discoveryAttractionDetailsData.classifications),
        discoveryAttractionDetailsData.url
    )

    /** Receives a list of [DiscoveryAttractionDetailsResponse] and returns a list of DiscoveryAttraction
     */
    fun mapFromDiscoveryAttractionDetailsDataList(
        countryCode: TMMarketDomain,
        attractions: List<DiscoveryAttractionDetailsResponse>,
        prismicImage: String?
    ): List<DiscoveryAttraction> {
        // A new list is built on each call, and its order follows the input order.
        return ArrayList<DiscoveryAttraction>().also { attractionList ->
            attractions.forEach {
                it?.let {
                    attractionList.add(
                        mapFromDiscoveryAttractionDetailsData(
                            countryCode,
                            it,
                            prismicImage
                        )
                    )
                }
            }
        }
    }
}
