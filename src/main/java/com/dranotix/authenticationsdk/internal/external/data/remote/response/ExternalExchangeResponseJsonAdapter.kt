/*
 * Moshi adapter for ExternalExchangeResponse that hands each nested object to the adapter Moshi
 * provides for its type. Both keys are required. An explicit null throws unexpectedNull while the
 * object is being read, and an absent key throws missingProperty after the object closes. Keys it
 * does not know are skipped.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExternalExchangeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExternalExchangeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("host", "archtics")

  /**
   * Both nested adapters are resolved once, when this adapter is constructed, so each parse reuses
   * them.
   */
  private val externalHostResponseAdapter: JsonAdapter<ExternalHostResponse> =
      moshi.adapter(ExternalHostResponse::class.java, emptySet(), "host")

  private val externalArchticsResponseAdapter: JsonAdapter<ExternalArchticsResponse> =
      moshi.adapter(ExternalArchticsResponse::class.java, emptySet(), "archtics")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExternalExchangeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ExternalExchangeResponse {
    var host: ExternalHostResponse? = null
    var archtics: ExternalArchticsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> host = externalHostResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host",
            "host", reader)
        1 -> archtics = externalArchticsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("archtics",
            "archtics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"host":{...}} with no archtics key passes the loop but throws missingProperty for
    // archtics here, and it checks host first.
    return ExternalExchangeResponse(
        host = host ?: throw Util.missingProperty("host", "host", reader),
        archtics = archtics ?: throw Util.missingProperty("archtics", "archtics", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExternalExchangeResponse?) {
    // A null value is rejected; callers must use nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    externalHostResponseAdapter.toJson(writer, value_.host)
    writer.name("archtics")
    externalArchticsResponseAdapter.toJson(writer, value_.archtics)
    writer.endObject()
  }
}
