/*
 * Copies image data fields into DiscoveryImageMetadata by position and maps lists element by
 * element, returning null when the list is null.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryImageMetadata
import com.dranotix.voltron.datamodel.common.DiscoveryImageData

class DiscoveryImageMetadataMapper {

    fun mapFromDiscoveryImageData(image: DiscoveryImageData): DiscoveryImageMetadata {
        // These arguments are positional, so their order must match the DiscoveryImageMetadata
        // constructor parameters.
        return DiscoveryImageMetadata(
            image.url(),
            image.width(),
            image.height(),
            image.ratio(),
            image.fallback(),
            image.domainList()
        )
    }

    fun mapFromDiscoveryImageDataList(imageList: List<DiscoveryImageData>?) =
        imageList?.map {
            mapFromDiscoveryImageData(it)
        }
}
