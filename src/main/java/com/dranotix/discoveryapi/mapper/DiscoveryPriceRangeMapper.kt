/*
 * Converts price range responses to DiscoveryPriceRange, renaming min, max and currency to
 * minPrice, maxPrice and currencyCode.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.PriceRangeResponse
import com.dranotix.discoveryapi.models.DiscoveryPriceRange

class DiscoveryPriceRangeMapper {
    private fun mapFromPriceRangeData(priceRangeData: PriceRangeResponse): DiscoveryPriceRange {
        return DiscoveryPriceRange(
          type = priceRangeData.type,
          minPrice = priceRangeData.min,
          maxPrice = priceRangeData.max,
          currencyCode = priceRangeData.currency,
        )
    }

    /**
     * Order is kept, a null list gives null, and an empty list gives an empty list.
     */
    fun mapFromPriceRangeDataList(priceRangeDataList: List<PriceRangeResponse>?): List<DiscoveryPriceRange>? {
        return priceRangeDataList?.map { mapFromPriceRangeData(it) }
    }
}
