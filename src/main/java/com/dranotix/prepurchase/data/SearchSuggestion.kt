package com.dranotix.prepurchase.data

import json.JsonKey

/**
 * The JSON key is capitalised "SearchSuggestion"; matching depends on that exact case.
 */
data class SearchSuggestion(
    @JsonKey("SearchSuggestion")
    val searchSuggestion: String
)
