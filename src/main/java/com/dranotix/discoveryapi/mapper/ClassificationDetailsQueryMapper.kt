/*
 * Builds the locale and domain query parameters for a classification-details request. Both values
 * are derived from the criteria's market by injected mappers.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria

class ClassificationDetailsQueryMapper(
    private val localeMapper: LocaleMapper,
    private val domainMapper: DomainMapper
) {
    /**
     * Locale is inserted before domain, and the linked map keeps that order.
     */
    fun fromClassificationDetailsModel(searchClassification: DiscoveryClassificationDetailsCriteria): Map<String, String> {
        return LinkedHashMap<String, String>().also { queryParams ->
            queryParams["locale"] =
                localeMapper.fromTMMarketDomain(searchClassification.webDomain)
            queryParams["domain"] =
                domainMapper.fromTMMarketDomainList(searchClassification.webDomain)
        }
    }
}
