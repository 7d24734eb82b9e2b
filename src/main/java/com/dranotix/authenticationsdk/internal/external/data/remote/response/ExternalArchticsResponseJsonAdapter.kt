/*
 * Moshi adapter for ExternalArchticsResponse. fromJson records which of the three keys appeared,
 * using a bit mask. When all three are present, it calls the primary constructor. Otherwise, it
 * calls the Kotlin synthetic defaults constructor through reflection and passes the mask, so
 * absent properties take their declared defaults. toJson always writes all three keys, including
 * null tokens.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExternalArchticsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExternalArchticsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "accessToken",
      "expiresAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresAt")

  @Volatile
  private var constructorRef: Constructor<ExternalArchticsResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExternalArchticsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ExternalArchticsResponse {
    var idToken: String? = null
    var accessToken: String? = null
    // The 0 is only a placeholder: when the key is absent, the defaults constructor replaces it
    // with -1.
    var expiresAt: Long = 0
    // One cleared bit per property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // Unlike the two token keys, an explicit null for expiresAt is rejected.
          expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
              "expiresAt", reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when all three keys are read, mask0 equals ~0x7, so no defaults are needed.
    if (mask0 == 0x7.inv()) {
      return ExternalArchticsResponse(
          idToken = idToken,
          accessToken = accessToken,
          expiresAt = expiresAt
      )
    }
    // Some properties were absent, so the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<ExternalArchticsResponse> = this.constructorRef
        ?: ExternalArchticsResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: when only idToken is read, mask0 is ~0x1, so bits 0x2 and 0x4 stay set and the
    // constructor uses null for accessToken and -1 for expiresAt; the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(idToken, accessToken, expiresAt, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ExternalArchticsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
