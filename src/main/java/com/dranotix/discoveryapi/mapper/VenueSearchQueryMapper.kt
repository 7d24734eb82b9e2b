/*
 * Flattens a DiscoveryVenueSearchCriteria into a string map of query parameters for a venue
 * search. Most criteria are added only when present or non-empty. The size parameter is always
 * added and falls back to 20. The LinkedHashMap keeps the parameters in the order they are added
 * here. The class holds no state, so one instance can serve any number of calls.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria

class VenueSearchQueryMapper {

    fun fromVenueSearchModel(searchVenue: DiscoveryVenueSearchCriteria): Map<String, String> {
        val queryMap = LinkedHashMap<String, String>()
        searchVenue.venueIDList.let {venueIDList ->
            if (!venueIDList.isNullOrEmpty()) {
                // Joins the IDs with commas and no spaces, so ["a1", "b2"] becomes "a1,b2".
                val inputAsString = TextUtils.join(",", venueIDList)
                queryMap["venueId"] = inputAsString
            }
        }
        searchVenue.keywordsFilter.let {keywordsFilter ->
            if (!keywordsFilter.isNullOrEmpty()) {
                queryMap["keyword"] = keywordsFilter.toString()
            }
        }
        // Latitude and longitude are joined with a comma and a space, so 40.7 and -74.0 give
        // "40.7, -74.0". Radius and unit are always set together with latlong.
        searchVenue.location?.let { location ->
            queryMap["latlong"] = "${location.geoPoint.latitude}, ${location.geoPoint.longitude}"
            queryMap["radius"] = location.radius.toString()
            queryMap["unit"] = location.unit.toString()
        }
        searchVenue.source.let { source ->
            if(!source.isNullOrEmpty()){
                queryMap["source"] = source.toString()
            }
        }
        queryMap["size"] = (searchVenue.pageSize ?: 20).toString()
        // The page parameter is left out entirely when no page is given.
        searchVenue.currentPage?.let { pageNo ->
            queryMap["page"] = pageNo.toString()
        }
        searchVenue.sortMethod.let { sort->
            if(!sort.isNullOrEmpty()){
                queryMap["sort"] = sort.toString()
            }
        }
        // The when has no else branch, so it must name every TMMarketDomain constant. Adding a
        // constant stops this from compiling until a domain string is supplied for it.
        searchVenue.webDomain?.let {domain ->
            queryMap["domain"] = when (domain) {
                TMMarketDomain.US -> "dranotix.com"
                TMMarketDomain.CA -> "ticketmaster.ca"
                TMMarketDomain.MX -> "dranotix.com.mx"
                TMMarketDomain.UK -> "ticketmaster.co.uk"
                TMMarketDomain.IE -> "ticketmaster.ie"
                TMMarketDomain.AU -> "dranotix.com.au"
                TMMarketDomain.NZ -> "ticketmaster.co.nz"
            }
        }

        searchVenue.locale.let { locale ->
            if(!locale.isNullOrEmpty()){
                queryMap["locale"] = locale.toString()
            }
        }
        searchVenue.countryCode.let { countryCode ->
            if(!countryCode.isNullOrEmpty()){
                queryMap["countryCode"] = countryCode.toString()
            }
        }
        // With no other criteria set, the map still holds size.
        return queryMap
    }

}
