/*
 * Builds the ordered query-parameter map for an attraction search from its criteria. Each optional
 * filter is emitted only when it is present and non-empty, while a page size is always emitted.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria

class AttractionSearchQueryMapper {
    fun fromAttractionSearchModel(searchAttraction: DiscoveryAttractionSearchCriteria): Map<String, String> {
        return LinkedHashMap<String, String>().also { queryParams ->
            searchAttraction.attractionIDList?.let { attractionIDList ->
                if (attractionIDList.isNotEmpty()) {
                    // Multiple attraction IDs are joined with commas into one attractionId value;
                    // an empty list adds nothing.
                    queryParams["attractionId"] = TextUtils.join(",", attractionIDList)
                }
            }
            searchAttraction.keywordsFilter?.let { keyword ->
                if (keyword.isNotEmpty()) {
                    queryParams["keyword"] = keyword.toString()
                }
            }
            searchAttraction.source?.let { source ->
                if (source.isNotEmpty()) {
                    queryParams["source"] = source.toString()
                }
            }
            // A null page size falls back to 20, so size is always in the map.
            queryParams["size"] = (searchAttraction.pageSize ?: 20).toString()
            // Page is added whenever it is non-null, without the emptiness check the other filters
            // get.
            searchAttraction.currentPage?.let {
                queryParams["page"] = it.toString()
            }
            searchAttraction.sortMethod?.let { sortMethod ->
                if (sortMethod.isNotEmpty()) {
                    queryParams["sort"] = sortMethod.toString()
                }
            }
            searchAttraction.classificationIdentifiers?.let { classificationIdentifiers ->
                if (classificationIdentifiers.isNotEmpty()) {
                    queryParams["classificationId"] = TextUtils.join(",", classificationIdentifiers)
                }
            }
            searchAttraction.classificationName?.let { classificationName ->
                if (classificationName.isNotEmpty()) {
                    // classificationName is joined with commas like the ID lists, e.g. ["Rock",
                    // "Pop"] gives classificationName=Rock,Pop.
                    queryParams["classificationName"] = TextUtils.join(",", classificationName)
                }
            }

            searchAttraction.webDomain?.let {
                // Each market maps to its bare web domain, without the www prefix used in
                // MarketDomain; the exhaustive when forces any new market to be handled here.
                queryParams["domain"] = when (it) {

                    TMMarketDomain.US -> "dranotix.com"
                    TMMarketDomain.CA -> "ticketmaster.ca"
                    TMMarketDomain.MX -> "dranotix.com.mx"
                    TMMarketDomain.UK -> "ticketmaster.co.uk"
                    TMMarketDomain.IE -> "ticketmaster.ie"
                    TMMarketDomain.AU -> "dranotix.com.au"
                    TMMarketDomain.NZ -> "ticketmaster.co.nz"
                }
            }
        }
    }
}
