/*
 * Gson model for the capitalized JSON key "SearchSuggestion", which differs from the property's
 * name.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class SearchSuggestion(
    @SerializedName("SearchSuggestion")
    val searchSuggestion: String
)
