/*
 * Reads and writes ExternalHostResponse as a JSON object through Moshi's streaming API. fromJson
 * walks the object's names and matches each against the options table by index. It hands each
 * value to a nullable string adapter or a long adapter, and skips any name it does not know.
 * toJson writes both fields in a fixed order through the same two adapters.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
@OptIn(ExperimentalStdlibApi::class)
internal class ExternalHostResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExternalHostResponse>() {
  /**
   * selectName returns the position in this list, so 0 means accessToken and 1 means expiresAt;
   * reordering the list would swap the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
      "expiresAt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "expiresAt")

  override fun fromJson(reader: JsonReader): ExternalHostResponse {
    var accessToken: String? = null
    var expiresAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for expiresAt throws, while a missing key falls back to -1; for
        // example {"accessToken":"a"} yields expiresAt -1.
        1 -> expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expiresAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExternalHostResponse(
        accessToken = accessToken,
        expiresAt = expiresAt ?: -1L
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExternalHostResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ExternalHostResponse").append(')')
  }
}
