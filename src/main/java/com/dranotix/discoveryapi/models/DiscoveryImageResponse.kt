/*
 * Gson shape of one image; the JSON key "domains" fills domainList, and the size may be missing.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryImageResponse(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val ratio: String? = null,
    val fallback: Boolean? = null,
    @SerializedName("domains") val domainList: List<String>? = null
)
