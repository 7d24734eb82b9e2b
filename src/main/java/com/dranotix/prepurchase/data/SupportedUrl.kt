/*
 * Gson model that pairs the "hosts" and "paths" lists from JSON; note that the property is named
 * host.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class SupportedUrl(
    @SerializedName("hosts")
    val host: List<String>,
    @SerializedName("paths")
    val paths: List<String>
)
