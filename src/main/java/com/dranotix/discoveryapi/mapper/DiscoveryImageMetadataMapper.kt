/*
 * Selects and orders image responses and converts each one to DiscoveryImageMetadata, renaming url
 * to src and copying the other fields.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.area

class DiscoveryImageMetadataMapper {
    private fun mapFromDiscoveryImageData(image: DiscoveryImageResponse): DiscoveryImageMetadata {
        return DiscoveryImageMetadata(
          src = image.url,
          width = image.width,
          height = image.height,
          ratio = image.ratio,
          fallback = image.fallback,
          domainList = image.domainList
        )
    }

    private val ratio = "3_2"


    /**
     *   When more than one image is given, keeps only those with the preferred ratio,
     *   then sorts them by area, largest first.
     */
    fun mapFromDiscoveryImageDataList(imageList: List<DiscoveryImageResponse>?): List<DiscoveryImageMetadata>? {
        var list = imageList

        // A single image passes unfiltered whatever its ratio, while several images with none
        // matching "3_2" give an empty list. For example, [a 3_2, b 16_9] gives [a], while [b]
        // alone gives [b].
        if ((list?.size ?: 0) > 1) list = list?.filter { it.ratio == ratio }

        return list
              ?.sortedByDescending { image: DiscoveryImageResponse -> area(image) }
              ?.map { mapFromDiscoveryImageData(it) }
    }
}
