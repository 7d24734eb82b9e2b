/*
 * Converts FederatedLoginResponse to and from JSON with Moshi, matching keys through a fixed
 * Options table whose index order drives the when branches in fromJson. Reading collects each
 * field into a nullable local and builds the object only after the closing brace. An explicit JSON
 * null or an absent key therefore ends in an exception instead of a partly filled object.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class FederatedLoginResponseJsonAdapter(moshi: Moshi): JsonAdapter<FederatedLoginResponse>() {
    /**
     * selectName returns 0, 1 or 2 for these names in this order, and -1 for any other name.
     */
    private val options: Options = Options.of("access_token", "refresh_token", "expires_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiresAt")

    override fun toString(): String = """GeneratedJsonAdapter(FederatedLoginResponse)"""


    override fun fromJson(reader: JsonReader): FederatedLoginResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"access_token":"a","refresh_token":"r","expires_in":3600,"scope":"x"}
            // the first three keys fill the locals and scope returns -1. A repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                2 -> expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt", "expires_in",
                        reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FederatedLoginResponse(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader)
        )
    }


    /**
     * Writes all three keys in a fixed order, and a null value is rejected rather than written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FederatedLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}
