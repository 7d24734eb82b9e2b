/*
 * Copies public-sales response fields one to one into DiscoveryDateRange models.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.PublicSalesResponse
import com.dranotix.discoveryapi.models.DiscoveryDateRange

class DiscoveryDateRangeMapper {
    /**
     * A null response still yields a range, with every field null.
     */
    fun mapFromPublicSalesData(publicSalesData: PublicSalesResponse?): DiscoveryDateRange {
        return DiscoveryDateRange(
          name = publicSalesData?.name,
          startDateTime = publicSalesData?.startDateTime,
          endDateTime = publicSalesData?.endDateTime,
          startTBD = publicSalesData?.startTBD,
          url = publicSalesData?.url,
          description = publicSalesData?.description
        )
    }

    /**
     * Null entries are kept as all-null ranges, so the output length equals the input length, and
     * a null list gives null.
     */
    fun mapFromPublicSalesDataList(publicSalesDataList: List<PublicSalesResponse?>?): List<DiscoveryDateRange>? {
        return publicSalesDataList?.map { mapFromPublicSalesData(it) }

    }
}
