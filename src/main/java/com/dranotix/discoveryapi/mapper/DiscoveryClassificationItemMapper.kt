/*
 * Converts nullable classification levels from an API response into app classification items,
 * copying the id and name unchanged.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassificationItem
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse

/**
 * Maps one level of a classification (segment, genre or type); a missing level stays null.
 */
class DiscoveryClassificationItemMapper {
    fun mapFromSegmentData(segment: DiscoveryClassificationResponse.Item?): DiscoveryClassificationItem? =
        mapFromItem(segment)

    fun mapFromGenreData(genre: DiscoveryClassificationResponse.Item?): DiscoveryClassificationItem? =
        mapFromItem(genre)

    fun mapFromTypeData(type: DiscoveryClassificationResponse.Item?): DiscoveryClassificationItem? =
        mapFromItem(type)

    /**
     * All three public methods share this, so each level maps the same way. The id and name are
     * copied as they are, so either may still be null in the result.
     */
    private fun mapFromItem(item: DiscoveryClassificationResponse.Item?): DiscoveryClassificationItem? =
        item?.let { DiscoveryClassificationItem(it.id, it.name) }
}
