/*
 * Request body for the exchange call, written as a JSON object with the single key
 * externalIdToken.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
internal data class ExternalExchangeRequest(
    @Json(name = "externalIdToken")
    val externalIdToken: String
)
