/*
 * Models a server error body and parses it from JSON with Gson. The parser turns malformed JSON
 * into null and guarantees that a parsed object's errors list is non-null.
 */
package com.dranotix.tickets.common

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log

data class ErrorResponse @JvmOverloads constructor(
    @SerializedName("status_code") val statusCode: Double?,
    @SerializedName("description") val description: String?,
    @JvmField val errors: List<Error> = emptyList()
) {

    /**
     * One entry of the errors list, with the names of the fields it refers to.
     */
    data class Error(
        @SerializedName("fields") val fields: List<String>?,
        @SerializedName("error_code") @JvmField var errorCode: Double?,
        @SerializedName("description") @JvmField var description: String?
    )

    companion object {
        @JvmStatic
        fun errorFromJson(response: String?): ErrorResponse? {
            // A null or empty response makes Gson return null, so callers must handle null both
            // here and from the catch below.
            return try {
                val gson = Gson()
                val parsed = gson.fromJson(response, ErrorResponse::class.java)
                // Gson skips the constructor, so a missing errors field arrives as null.
                if (parsed != null && (parsed.errors as List<Error>?) == null) parsed.copy(errors = emptyList()) else parsed
            } catch (e: JsonParseException) {
                Log.e("ErrorResponse", "fromJson: " + e.message)
                null
            }
        }
    }
}
