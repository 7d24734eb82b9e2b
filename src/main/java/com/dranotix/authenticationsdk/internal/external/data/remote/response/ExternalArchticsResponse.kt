/*
 * Archtics section of the exchange response: either token may be absent or null, and expiresAt
 * defaults to -1 when its key is missing.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
internal data class ExternalArchticsResponse(
    @Json(name = "idToken")
    val idToken: String? = null,
    @Json(name = "accessToken")
    val accessToken: String? = null,
    @Json(name = "expiresAt")
    val expiresAt: Long = -1
)
