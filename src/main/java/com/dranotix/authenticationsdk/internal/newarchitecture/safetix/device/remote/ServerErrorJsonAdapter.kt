/*
 * Reads and writes the server's error body as a JSON object with the optional keys status, error
 * and message. fromJson matches names against a fixed options list by index and skips any other
 * key. toJson always writes all three names in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ServerErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServerError>() {
  /**
   * Indexes 0, 1 and 2 here must match the branches in fromJson, so keys and branches must be
   * reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "message")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  /**
   * This one adapter serves both the error and the message fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ServerError").append(')') }

  public override fun fromJson(reader: JsonReader): ServerError {
    var status: Int? = null
    var error: String? = null
    var message: String? = null
    reader.beginObject()
    // A key that never appears stays null, and if a key appears twice the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableIntAdapter.fromJson(reader)
        1 -> error = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the reader would try to read the value
          // as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerError(
        status = status,
        error = error,
        message = message,
    )
  }

  public override fun toJson(writer: JsonWriter, value: ServerError?) {
    // A null object is rejected here, so callers must wrap this adapter with nullSafe to write an
    // absent error body.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
