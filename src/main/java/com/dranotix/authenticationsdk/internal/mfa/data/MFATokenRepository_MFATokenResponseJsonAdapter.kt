/*
 * Moshi adapter that turns MFATokenResponse into JSON and back, with one required string field,
 * clientToken. fromJson reads fields in any order, skips names it does not know, and throws if
 * clientToken is JSON null or missing. toJson writes the single field.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository.MFATokenResponse

internal class MFATokenRepository_MFATokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MFATokenResponse>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("MFATokenRepository.MFATokenResponse").append(')')
    }

  /**
   * selectName returns 0 for "clientToken" and -1 for any other name, which the when in fromJson
   * relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientToken")


  public override fun fromJson(reader: JsonReader): MFATokenResponse {
    reader.beginObject()
    var clientToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, before the rest of the object is read. If the
        // key appears more than once, the last value wins.
        0 -> clientToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientToken",
            "clientToken", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throws only when the key never appeared, for example in an empty object.
    return MFATokenResponse(
        clientToken = clientToken ?: throw Util.missingProperty("clientToken", "clientToken",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MFATokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientToken")
    stringAdapter.toJson(writer, value_.clientToken)
    writer.endObject()
  }
}
