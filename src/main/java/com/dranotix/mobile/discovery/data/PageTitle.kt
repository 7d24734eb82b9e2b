/*
 * Holds one page title, which Gson maps to the localizedTitle JSON key.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class PageTitle(
    @SerializedName("localizedTitle")
    val title: String
)
