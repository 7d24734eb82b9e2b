/*
 * Wraps one suggestion string, whose JSON key is the capitalized SearchSuggestion.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class SearchSuggestion(
    @SerializedName("SearchSuggestion")
    val searchSuggestion: String
)
