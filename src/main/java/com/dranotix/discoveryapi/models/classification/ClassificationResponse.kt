/*
 * Gson shape of a classification search page: items under "_embedded", with the paging block
 * alongside.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryPageResponse

data class ClassificationResponse(
    @SerializedName("_embedded") val embeddedClassification: Embedded? = null,
    val page: DiscoveryPageResponse? = null
) {
    data class Embedded(val classifications: List<DiscoveryClassificationData>? = null)
}
