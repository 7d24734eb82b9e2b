/*
 * Converts attraction details data into DiscoveryAttraction, handing the image and classification
 * lists to the mappers injected through the constructor. The list method applies the single-item
 * conversion to each element and keeps a null input as null rather than turning it into an empty
 * list.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryAttraction
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData

class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper
) {

    fun mapFromDiscoveryAttractionDetailsData(discoveryAttractionDetailsData: DiscoveryAttractionDetailsData): DiscoveryAttraction {
        return DiscoveryAttraction(
            id = discoveryAttractionDetailsData.id() ?: "",
            legacyId = discoveryAttractionDetailsData.legacyId(),
            name = discoveryAttractionDetailsData.name(),
            active = discoveryAttractionDetailsData.active(),
            isDiscoverable = discoveryAttractionDetailsData.isDiscoverable(),
            test = discoveryAttractionDetailsData.test(),
            type = discoveryAttractionDetailsData.type(),
            locale = discoveryAttractionDetailsData.locale(),
            images = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(
                discoveryAttractionDetailsData.images()
            ),
            classifications = discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(
                discoveryAttractionDetailsData.classification()
            )
        )
    }

    /**
     * Order and length are kept: three inputs give three attractions in the same order.
     */
    fun mapFromDiscoveryAttractionDetailsDataList(discoveryAttractionDetailsDataList: List<DiscoveryAttractionDetailsData>?): List<DiscoveryAttraction>? =
        discoveryAttractionDetailsDataList?.map {
            mapFromDiscoveryAttractionDetailsData(it)
        }
}
