/*
 * Reads and writes the login code exchange body, which is the authorization code and redirect URI
 * pair. Both fields are required and non-null. fromJson enforces this with two separate checks:
 * one while reading each value and one after the whole object has been read.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi's code generator would make for the login code exchange's request body
 * (written by hand; the build runs no KSP).
 */
internal class ModernAccountsLoginRepository_Service_ExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<ModernAccountsLoginRepository.Service.Exchange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authorizationCode", "redirectUri")

    /**
     * A single String adapter serves both fields; the name passed here only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authorizationCode")

    override fun toString(): String = "GeneratedJsonAdapter(ModernAccountsLoginRepository.Service.Exchange)"

    override fun fromJson(reader: JsonReader): ModernAccountsLoginRepository.Service.Exchange {
        reader.beginObject()
        var authorizationCode: String? = null
        var redirectUri: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the body do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected at once by unexpectedNull, which names the
                // property and the reader's path. For example, {"authorizationCode": null} fails
                // at that key.
                0 -> authorizationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizationCode", "authorizationCode", reader)
                1 -> redirectUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUri", "redirectUri", reader)
            }
        }
        reader.endObject()
        // A key that never appeared fails only after the whole object has been read, through
        // missingProperty. For example, a body holding only redirectUri throws for
        // authorizationCode.
        return ModernAccountsLoginRepository.Service.Exchange(
            authorizationCode ?: throw Util.missingProperty("authorizationCode", "authorizationCode", reader),
            redirectUri ?: throw Util.missingProperty("redirectUri", "redirectUri", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModernAccountsLoginRepository.Service.Exchange?) {
        // Writing requires a non-null value. Both keys are always written in a fixed order,
        // authorizationCode first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizationCode")
        stringAdapter.toJson(writer, value_.authorizationCode)
        writer.name("redirectUri")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.endObject()
    }
}
