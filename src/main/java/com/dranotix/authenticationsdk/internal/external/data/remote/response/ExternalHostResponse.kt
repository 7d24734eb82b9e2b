/*
 * Holds an access token and its expiry read from the external host; a missing expiresAt defaults
 * to -1.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalHostResponse(
    @Json(name = "accessToken")
    val accessToken: String? = null,
    @Json(name = "expiresAt")
    val expiresAt: Long = -1L
)
