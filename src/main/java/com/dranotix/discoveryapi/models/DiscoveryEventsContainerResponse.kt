/*
 * Gson shape of an events search page: events under "_embedded", with the paging block alongside.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse

data class DiscoveryEventsContainerResponse(
    @SerializedName("_embedded") val eventsEmbedded: Embedded? = null,
    val page: DiscoveryPageResponse? = null
) {
    data class Embedded(val events: List<DiscoveryEventDetailsResponse>? = null)
}
