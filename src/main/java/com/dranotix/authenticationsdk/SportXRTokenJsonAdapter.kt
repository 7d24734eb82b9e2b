/*
 * Converts SportXRToken to and from JSON with Moshi, mapping the keys id_token, access_token,
 * expires_in and refresh_token onto its properties. fromJson accepts keys in any order and
 * collects them into local nullables. It then builds the token with the plain constructor, or
 * through the synthetic defaults constructor when idToken was absent; that constructor is found by
 * reflection once and cached. toJson writes all four keys in a fixed order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SportXRTokenJsonAdapter(moshi: Moshi) : JsonAdapter<SportXRToken>() {
  /**
   * Volatile makes a constructor cached by one thread visible to the others. Two threads that race
   * only repeat the reflective lookup and store equal results.
   */
  @Volatile
  private var constructorRef: Constructor<SportXRToken>? = null

  /**
   * selectName returns the index of the matched key in this list, or -1 for an unknown key, so the
   * order here fixes the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id_token", "access_token",
      "expires_in", "refresh_token")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "idToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresAt")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SportXRToken").append(')') }

  override fun fromJson(reader: JsonReader): SportXRToken {
    var idToken: String? = null
    var accessToken: String? = null
    var expiresAt: Long? = null
    var refreshToken: String? = null
    // Bit 0 stands for idToken, the only parameter with a default, and a set bit means "use the
    // default"; starting from -1, every bit is set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // idToken
          idToken = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks idToken as present even when its JSON value is null, so an
          // explicit null is kept instead of the default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // accessToken
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "access_token", reader)
        }
        2 -> {
          // expiresAt
          expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
              "expires_in", reader)
        }
        3 -> {
          // refreshToken
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with all four keys leaves mask at 0xfffffffe and takes this branch. The
    // same object without id_token leaves mask at -1 and takes the reflective branch.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SportXRToken(
          idToken = idToken,
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
              reader),
          expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader),
          refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SportXRToken> = this.constructorRef ?:
          SportXRToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask tells the synthetic constructor which arguments to replace with defaults, and the
      // final null fills its marker parameter. Missing required keys still throw before the
      // constructor runs.
      return localConstructor.newInstance(
          idToken,
          accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
          expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader),
          refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SportXRToken?) {
    if (value_ == null) {
      // value_ was null! Wrap in .nullSafe() to write nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_token")
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    // expiresAt goes out under expires_in, the same key fromJson reads it from, so a round trip
    // keeps the value.
    longAdapter.toJson(writer, value_.expiresAt)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
