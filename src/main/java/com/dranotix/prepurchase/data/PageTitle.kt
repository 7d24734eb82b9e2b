/*
 * Gson model that maps the JSON key "localizedTitle" to the title property.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class PageTitle(
    @SerializedName("localizedTitle")
    val title: String
)
