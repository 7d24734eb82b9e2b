/*
 * Converts a JSON object with optional country_id and name strings into TMMemberInfo.Country and
 * back; this is the type the ArchticsMember adapter requests for its country key. Neither field
 * tracks a default, so absent keys stay null and the constructor is always called directly.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TMMemberInfo_CountryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.Country>() {
  /**
   * Indexes 0 and 1 here are the when branches in fromJson. toJson writes these same two names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country_id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "countryId")

  override fun fromJson(reader: JsonReader): TMMemberInfo.Country {
    var countryId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // One string adapter serves both fields. A repeated key keeps its last value, and any
        // other key is skipped together with its whole value.
        0 -> countryId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo.Country(
        countryId = countryId,
        name = name
        )
  }

  override fun toJson(writer: JsonWriter, value: TMMemberInfo.Country?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written for every non-null Country, in the order the options list them.
    writer.beginObject()
    writer.name("country_id")
    nullableStringAdapter.toJson(writer, value.countryId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo.Country)"
}
