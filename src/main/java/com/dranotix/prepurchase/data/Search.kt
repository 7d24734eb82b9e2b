package com.dranotix.prepurchase.data

import json.JsonKey

/**
 * Holds one search string taken from the JSON "search" key.
 */
data class Search(
    @JsonKey("search")
    val search: String
)
