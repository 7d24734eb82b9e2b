/*
 * Turns a classification search criteria object into the string map of query parameters for a
 * request. Optional filters are added only when present and non-empty, while size,
 * includeSpellcheck, locale and domain are always added. Both mappers passed to the constructor
 * are used only at the end, and each reads the criteria's webDomain list.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria

internal class ClassificationSearchQueryMapper(
    private val localeMapper: LocaleMapper,
    private val domainMapper: DomainMapper
) {

    fun fromClassificationSearchModel(searchClassification: DiscoveryClassificationSearchCriteria): Map<String, String> {
        val queryParams = mutableMapOf<String, String>()

        searchClassification.classificationID?.let {
            if(it.isNotEmpty()) queryParams["id"] = it
        }

        searchClassification.keywordsFilter?.let {
            if(it.isNotEmpty()) queryParams["keyword"] = it
        }

        searchClassification.source?.let {
            // A list such as ["a", "b"] is sent as "a,b", and an empty list adds no key.
            if (it.isNotEmpty()) queryParams["source"] = TextUtils.join(",", it)
        }

        // A null pageSize sends "20", and a pageSize of 50 sends "50".
        queryParams["size"] =  searchClassification.pageSize?.toString() ?: "20"

        // Null counts as false, so only an explicit true sends "yes".
        queryParams["includeSpellcheck"] = if(searchClassification.includeSpellCheckResults == true) "yes" else "no"

        searchClassification.currentPage?.let {
            queryParams["page"] = it.toString()
        }

        searchClassification.sortMethod?.let {
            if(it.isNotEmpty()) queryParams["sort"] = it
        }

        searchClassification.locale?.let {
            if (it.isNotEmpty()) queryParams["locale"] = TextUtils.join(",", it)
        }

        searchClassification.preferredCountry?.let {
            if (it.isNotEmpty()) queryParams["preferredCountry"] = TextUtils.join(",", it)
        }

        queryParams["locale"] = localeMapper.fromTMMarketDomain(searchClassification.webDomain)
        queryParams["domain"] = domainMapper.fromTMMarketDomainList(searchClassification.webDomain)
        return queryParams
    }
}
