/*
 * Converts a VenueIds value to and from a JSON object whose only recognized key is "discovery",
 * which holds a list of strings that may be null. Reading walks the object, matches each name
 * against a prebuilt options table and skips anything else. Writing always emits that one key.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApigeeService_VenueIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApigeeService.VenueIds>() {

    private val options: JsonReader.Options = JsonReader.Options.of("discovery")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "discovery"
    )

    override fun fromJson(reader: JsonReader): ApigeeService.VenueIds {
        // Stays null when the object has no "discovery" key; if the key appears twice, the last
        // value wins.
        var discovery: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key; skipping both
            // its name and value keeps the reader in step for the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> discovery = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ApigeeService.VenueIds(
            discovery
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApigeeService.VenueIds?) {
        // A null value throws rather than being written as JSON null, so callers that need nulls
        // must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discovery")
        nullableListOfStringAdapter.toJson(writer, value_.discovery)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApigeeService.VenueIds").append(')')
    }
}
