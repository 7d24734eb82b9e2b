/*
 * Moshi-generated adapter parses a logout reply: a status code string and numeric value, both
 * nullable.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogoutResponse(
    @Json(name = "statusCode") val statusCode: String?,
    @Json(name = "statusCodeValue") val statusCodeValue: Int?
)
