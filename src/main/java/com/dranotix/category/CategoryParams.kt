/*
 * Bundles the language, category URL and market for a category lookup.
 */
package com.dranotix.category

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class CategoryParams(
    val language: String,
    val categoryUrl: String,
    val market: TMMarketDomain
)
