/*
 * Wraps one search string, which Gson maps to the search JSON key.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("search")
    val search: String
)
