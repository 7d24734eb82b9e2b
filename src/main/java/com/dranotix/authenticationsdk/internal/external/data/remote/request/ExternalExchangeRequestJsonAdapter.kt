/*
 * Moshi adapter for ExternalExchangeRequest that reads and writes an object with one string field.
 * Reading matches keys against a prebuilt options table, skips keys it does not know, and fails
 * when the token is null or missing. Writing rejects a null value and emits only that one field.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExternalExchangeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExternalExchangeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("externalIdToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalIdToken")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ExternalExchangeRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ExternalExchangeRequest {
    var externalIdToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once; if the key appears twice, the last value wins.
        0 -> externalIdToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalIdToken", "externalIdToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the key, such as {}, fails here after the whole object has been read.
    return ExternalExchangeRequest(
        externalIdToken = externalIdToken ?: throw Util.missingProperty("externalIdToken", "externalIdToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExternalExchangeRequest?) {
    // Null values must be handled by wrapping the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalIdToken")
    stringAdapter.toJson(writer, value_.externalIdToken)
    writer.endObject()
  }
}
