/*
 * Moshi adapter that reads and writes AuthToken as a JSON object. Reading collects each known
 * field into a local, skips unknown names, and keeps a bit mask of which defaulted parameters were
 * present. If all of them were present, it calls the primary constructor directly. Otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, passing the mask so that
 * absent parameters take their declared defaults. Writing goes through the seven fields in order
 * and hands each value to the matching adapter.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AuthToken>() {
    /**
     * The order of the names fixes the indexes that selectName returns, and the when branches in
     * fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
        "refreshToken", "idToken", "hmacUserId", "doNotSell", "expiresAt", "isExternalToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "refreshToken")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "doNotSell")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "expiresAt")

    @Volatile
    private var constructorRef: Constructor<AuthToken>? = null

    override fun fromJson(reader: JsonReader): AuthToken {
        reader.beginObject()
        var accessToken: String? = null
        var refreshToken: String? = null
        var idToken: String? = null
        var hmacUserId: String? = null
        // The false starting values are placeholders; when doNotSell or isExternalToken is absent,
        // its mask bit stays set and the constructor uses the declared default instead.
        var doNotSell: Boolean? = false
        var expiresAt: Long? = null
        var isExternalToken: Boolean? = false
        // Bits cleared here mark parameters that were read and must not take their defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // accessToken and expiresAt are required and have no default, so they clear no
                // mask bit; an explicit JSON null throws at once, and absence throws after the
                // loop.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accessToken", "accessToken", reader)
                1 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, the bit for the second constructor parameter; each defaulted
                    // field clears the bit at its own parameter position.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    idToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hmacUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    doNotSell = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "doNotSell", "doNotSell", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiresAt", "expiresAt", reader)
                6 -> {
                    isExternalToken = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isExternalToken", "isExternalToken", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 3, 4 and 6 from -1 leaves 0xffffffa1, so this branch runs only when
        // all five defaulted fields appeared; for example, an object lacking hmacUserId keeps bit
        // 3 set, giving 0xffffffa9, and takes the reflective path.
        if (mask0 == 0xffffffa1.toInt()) {
            return AuthToken(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                refreshToken = refreshToken,
                idToken = idToken,
                hmacUserId = hmacUserId,
                doNotSell = doNotSell as Boolean,
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
                isExternalToken = isExternalToken as Boolean
            )
        } else {
            // Looks up the synthetic constructor whose extra Int mask and marker parameters tell
            // Kotlin which arguments to replace with defaults.
            val localConstructor: Constructor<AuthToken> = this.constructorRef
                ?: AuthToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, while mask0 tells the constructor
            // which defaulted arguments were absent.
            return localConstructor.newInstance(
                accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                refreshToken,
                idToken,
                hmacUserId,
                doNotSell,
                expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader),
                isExternalToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written in constructor order; whether null values appear in the
        // output depends on the writer's null settings.
        writer.beginObject()
        writer.name("accessToken")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        this.nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("idToken")
        this.nullableStringAdapter.toJson(writer, value_.idToken)
        writer.name("hmacUserId")
        this.nullableStringAdapter.toJson(writer, value_.hmacUserId)
        writer.name("doNotSell")
        this.booleanAdapter.toJson(writer, value_.doNotSell)
        writer.name("expiresAt")
        this.longAdapter.toJson(writer, value_.expiresAt)
        writer.name("isExternalToken")
        this.booleanAdapter.toJson(writer, value_.isExternalToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthToken)"
    }
}
