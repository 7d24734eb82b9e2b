/*
 * Top-level exchange response holding the host and archtics sections, both required and non-null.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
internal data class ExternalExchangeResponse(
    @Json(name = "host")
    val host: ExternalHostResponse,
    @Json(name = "archtics")
    val archtics: ExternalArchticsResponse
)
