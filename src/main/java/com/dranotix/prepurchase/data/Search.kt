/*
 * Gson model that holds a single "search" string from JSON.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("search")
    val search: String
)
