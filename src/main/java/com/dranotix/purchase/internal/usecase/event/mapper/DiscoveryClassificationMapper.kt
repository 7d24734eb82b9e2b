/*
 * Converts classification data into DiscoveryClassification by sending each level through the item
 * mapper. Segment, genre and type each have their own item mapping, with subGenre reusing the
 * genre mapping and subtype reusing the type mapping. The list form maps element by element and
 * returns null for null input.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryClassification
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData

class DiscoveryClassificationMapper(
    private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper
) {

    /**
     * primary is copied as it is and is the only field not passed through the item mapper.
     */
    fun mapFromDiscoveryClassificationData(discoveryClassificationData: DiscoveryClassificationData): DiscoveryClassification {
        return DiscoveryClassification(
            segment = discoveryClassificationItemMapper.mapFromSegmentData(discoveryClassificationData.segment()),
            genre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.genre()),
            subGenre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.subGenre()),
            type = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.type()),
            subtype = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.subtype()),
            primary = discoveryClassificationData.primary()
        )
    }

    fun mapFromDiscoveryClassificationDataList(discoveryClassificationDataList: List<DiscoveryClassificationData>?) =
        discoveryClassificationDataList?.map {
            mapFromDiscoveryClassificationData(it)
        }
}
