package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * The ids an entity has in the host systems of the US and UK markets.
 */
data class DiscoveryReferencesResponse(
    @SerializedName("ticketmaster") val ticketmasterUSID: String? = null,
    @SerializedName("ticketmaster-uk") val ticketmasterUKID: String? = null
)
