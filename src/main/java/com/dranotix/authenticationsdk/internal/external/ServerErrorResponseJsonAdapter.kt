/*
 * Reads and writes ServerErrorResponse as a JSON object with Moshi. fromJson matches each key
 * against options by index, fills local nullables, and builds the object after endObject. toJson
 * writes the four keys in a fixed order. The field adapters are looked up once from the Moshi
 * instance passed in.
 */
package com.dranotix.authenticationsdk.internal.external

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "errorType", "message", "errorCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "responseCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): ServerErrorResponse {
        var responseCode: Int? = null
        var errorType: String? = null
        var message: String? = null
        var errorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so cases 0 to 3 must stay in the
            // same order as the names there; a name not in options gives -1.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws right away, while an absent
                // key is only caught after the loop.
                0 -> responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode", "responseCode", reader)
                1 -> errorType = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"responseCode":401,"errorCode":"E1","extra":true} skips extra and yields null
        // errorType and message; without errorCode, missingProperty is thrown.
        return ServerErrorResponse(
                responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
                errorType = errorType,
                message = message,
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerErrorResponse?) {
        // Null values are rejected here; wrapping the adapter with nullSafe() handles them
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseCode")
        intAdapter.toJson(writer, value_.responseCode)

        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ServerErrorResponse").append(')')
    }
}
