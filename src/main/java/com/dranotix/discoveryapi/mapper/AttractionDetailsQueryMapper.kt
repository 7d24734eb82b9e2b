/*
 * Turns attraction-details criteria into an ordered map of Discovery API query parameters. It adds
 * each filter only when that filter is set and non-empty.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria

class AttractionDetailsQueryMapper {
    fun fromAttractionSearchModel(searchAttraction: DiscoveryAttractionDetailsCriteria): Map<String, String> {
        return LinkedHashMap<String, String>().also { queryParams ->
            searchAttraction.attractionIDList?.let { attractionIDList ->
                if (attractionIDList.isNotEmpty()) {
                    // Several IDs go into one comma-separated value, e.g. ["a", "b"] becomes
                    // id=a,b; an empty list adds no id key.
                    queryParams["id"] = TextUtils.join(",", attractionIDList)
                }
            }
            // Size is always sent, defaulting to 20 when the criteria leave it null.
            queryParams["size"] = (searchAttraction.pageSize ?: 20).toString()
            searchAttraction.sortMethod?.let { sortMethod ->
                if (sortMethod.isNotEmpty()) {
                    queryParams["sort"] = sortMethod
                }
            }
            searchAttraction.classificationIdentifiers?.let { classificationIdentifiers ->
                if (classificationIdentifiers.isNotEmpty()) {
                    queryParams["classificationId"] = TextUtils.join(",", classificationIdentifiers)
                }
            }

            searchAttraction.webDomain?.let {
                // The when is exhaustive over TMMarketDomain, so a new market constant will not
                // compile here until it gets a domain; no domain key is sent when webDomain is
                // null.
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
