/*
 * Converts classification responses into DiscoveryClassification models, using the item mapper for
 * each of the five level fields and copying the primary flag unchanged.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse

class DiscoveryClassificationMapper (
    private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper
) {
    /**
     * Genre and subGenre go through the same genre mapping, and type and subType go through the
     * same type mapping, so a change to either item mapping affects both levels.
     */
    private fun mapFromDiscoveryClassificationData(discoveryClassificationData: DiscoveryClassificationResponse): DiscoveryClassification {
        return DiscoveryClassification(
                segment = discoveryClassificationItemMapper.mapFromSegmentData(discoveryClassificationData.segment),
                genre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.genre),
                subGenre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.subGenre),
                type = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.type),
                subType = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.subType),
                primary = discoveryClassificationData.primary
        )
    }

    /**
     * A null list gives null rather than an empty list, and an empty list gives an empty list.
     */
    fun mapFromDiscoveryClassificationDataList(discoveryClassificationDataList: List<DiscoveryClassificationResponse>?): List<DiscoveryClassification>? {
        return discoveryClassificationDataList?.map { mapFromDiscoveryClassificationData(it) }
    }
}
