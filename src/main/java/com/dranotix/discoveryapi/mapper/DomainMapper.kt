/*
 * Turns a list of market enum values into the comma-separated domain string that the search query
 * sends as its domain parameter.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper  {
    /**
     * Returns a comma-joined domain list, e.g. [UK, CA] gives
     * "ticketmaster.co.uk,ticketmaster.ca". Unlisted markets map to "dranotix.com", and
     * duplicates are kept.
     */
    fun fromTMMarketDomainList(domainMarketList: List<TMMarketDomain>?): String {
        val domainList = mutableListOf<String>()
        domainMarketList?.forEach {
            // Every enum value without its own branch falls to the default domain.
            val market = when(it) {
                TMMarketDomain.CA -> "ticketmaster.ca"
                TMMarketDomain.MX -> "dranotix.com.mx"
                TMMarketDomain.UK -> "ticketmaster.co.uk"
                TMMarketDomain.IE -> "ticketmaster.ie"
                TMMarketDomain.AU -> "dranotix.com.au"
                TMMarketDomain.NZ -> "ticketmaster.co.nz"
                else -> "dranotix.com"
            }
            domainList.add(market)
        }

        // Only a null list gets the default, while an empty list adds nothing and returns an empty
        // string. For example, null gives "dranotix.com" and [] gives "".
        if (domainMarketList == null) domainList.add("dranotix.com")

        return domainList.joinToString(",")
    }
}
