/*
 * Copies price range type, bounds and currency into DiscoveryPriceRange field for field. Lists are
 * mapped element by element, so null input gives null and an empty list gives an empty list.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryPriceRange
import com.dranotix.voltron.datamodel.event.PriceRangeData

class DiscoveryPriceRangeMapper {
    fun mapFromPriceRangeData(priceRangeData: PriceRangeData): DiscoveryPriceRange {
        return DiscoveryPriceRange(
            type = priceRangeData.type(),
            min = priceRangeData.min(),
            max = priceRangeData.max(),
            currency = priceRangeData.currency()
        )
    }

    fun mapFromPriceRangeDataList(priceRangeDataList: List<PriceRangeData>?) =
        priceRangeDataList?.map {
            mapFromPriceRangeData(it)
        }
}
