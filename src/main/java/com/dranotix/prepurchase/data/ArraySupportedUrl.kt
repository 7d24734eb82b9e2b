/*
 * Gson model that reads the JSON array "supportedURLs" into a list of SupportedUrl entries.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class ArraySupportedUrl(
    @SerializedName("supportedURLs")
    val supportedUrl: List<SupportedUrl>
)
