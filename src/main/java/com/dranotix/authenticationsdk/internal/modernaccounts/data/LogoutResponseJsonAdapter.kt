/*
 * Converts the sign-out reply between JSON and LogoutResponse with Moshi's streaming reader and
 * writer. Key names are matched through a prebuilt options table, and each value is handed to a
 * nullable String or Int adapter.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter Moshi's code generator would make for the sign-out reply (written by hand; the build
 * runs no KSP). Both fields may be absent or null.
 */
internal class LogoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutResponse>() {
    /**
     * The order matters: selectName returns 0 for statusCode and 1 for statusCodeValue, and the
     * when in fromJson relies on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusCodeValue")

    /**
     * The name argument only labels error messages; it does not pick the JSON key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "statusCode")

    /**
     * javaObjectType gives the boxed Integer class, so a JSON null reads as a null Int instead of
     * failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCodeValue")

    override fun toString(): String = "GeneratedJsonAdapter(LogoutResponse)"

    override fun fromJson(reader: JsonReader): LogoutResponse {
        reader.beginObject()
        var statusCode: String? = null
        var statusCodeValue: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so a reply with extra
                    // fields, for example a message, still parses.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusCode = nullableStringAdapter.fromJson(reader)
                // If a key appears twice, the later value wins. A key that never appears leaves
                // its field null, and no error is raised.
                1 -> statusCodeValue = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LogoutResponse(statusCode, statusCodeValue)
    }

    override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
        // Writing a null reply throws instead of emitting JSON null; wrapping the adapter with
        // nullSafe() is the way to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        nullableStringAdapter.toJson(writer, value_.statusCode)
        writer.name("statusCodeValue")
        nullableIntAdapter.toJson(writer, value_.statusCodeValue)
        writer.endObject()
    }
}
