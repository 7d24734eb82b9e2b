/*
 * Converts a TMMemberInfo.MfxMember to and from a JSON object with fifteen snake_case keys, any of
 * which may hold null. fromJson gives each key its own bit in a mask and clears that bit whenever
 * the key appears, even with a null value. The constructor is called directly only if all fifteen
 * bits are cleared. Otherwise fromJson calls the cached synthetic defaults constructor, so each
 * absent key takes the class default. A sixteenth constructor parameter has no key and always
 * takes its default, and toJson never writes it.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_MfxMemberJsonAdapter(moshi: Moshi) : JsonAdapter<TMMemberInfo.MfxMember>() {
    /**
     * Position i in this list is the bit that fromJson clears for that key, from sub at bit 0 to
     * system_user_id at bit 14. given_name is read into firstName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sub", "hmac_user_id",
        "email", "email_verified", "phone_number", "phone_number_verified", "country_code",
        "postal_code", "given_name", "family_name", "do_not_sell", "updated_at", "locale",
        "global_user_id", "system_user_id")
    
    /**
     * There is one nullable adapter per value type (Int, String, Boolean, Long), shared by every
     * key of that type. Each returns null for a JSON null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sub")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "hmacUserId")
    
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "emailVerified")
    
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "updatedAt")
    
    @Volatile
    private var constructorRef: Constructor<TMMemberInfo.MfxMember>? = null

    /**
     * The capacity 44 equals the length of the fixed text, so the builder never grows.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(TMMemberInfo.MfxMember)") }

    override fun fromJson(reader: JsonReader): TMMemberInfo.MfxMember {
        reader.beginObject()
        // Starts with all bits set. Bits 0 to 14 belong to the fifteen keys, and bit 15 belongs to
        // the hMacId parameter, which no key clears.
        var `mask0` = -1
        var sub: Int? = null
        var hmacUserId: String? = null
        var email: String? = null
        var emailVerified: Boolean? = null
        var phoneNumber: String? = null
        var phoneNumberVerified: Boolean? = null
        var countryCode: String? = null
        var postalCode: String? = null
        var firstName: String? = null
        var familyName: String? = null
        var doNotSell: Boolean? = null
        var updatedAt: Long? = null
        var locale: String? = null
        var globalUserId: String? = null
        var systemUserId: String? = null
        // Keys can arrive in any order and unknown ones are skipped. A repeated key keeps its last
        // value, and clearing its bit twice is harmless.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // The bit is cleared whatever value was read. So an explicit null is kept as null,
                // while a missing key falls back to the class default.
                0 -> {
                    sub = nullableIntAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }
                1 -> {
                    hmacUserId = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffd.toInt()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    // The verified flags and doNotSell are nullable Boolean here, so there is no
                    // false placeholder. An absent key leaves the local null, and the default
                    // comes from the constructor through the mask.
                    emailVerified = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffff7.toInt()
                }
                4 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffef.toInt()
                }
                5 -> {
                    phoneNumberVerified = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffdf.toInt()
                }
                6 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffbf.toInt()
                }
                7 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffff7f.toInt()
                }
                8 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffeff.toInt()
                }
                9 -> {
                    familyName = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffdff.toInt()
                }
                10 -> {
                    doNotSell = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffbff.toInt()
                }
                11 -> {
                    updatedAt = nullableLongAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffff7ff.toInt()
                }
                12 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffefff.toInt()
                }
                13 -> {
                    globalUserId = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffdfff.toInt()
                }
                14 -> {
                    systemUserId = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 is -1 with bits 0 to 14 cleared, so this branch needs all fifteen keys. For
        // example, {"sub":5,"email":null} leaves 0xfffffffa and takes the reflective path, with
        // sub 5, email null and the other fields defaulted.
        if (`mask0` == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TMMemberInfo.MfxMember(
                sub = sub,
                hmacUserId = hmacUserId,
                email = email,
                emailVerified = emailVerified,
                phoneNumber = phoneNumber,
                phoneNumberVerified = phoneNumberVerified,
                countryCode = countryCode,
                postalCode = postalCode,
                firstName = firstName,
                familyName = familyName,
                doNotSell = doNotSell,
                updatedAt = updatedAt,
                locale = locale,
                globalUserId = globalUserId,
                systemUserId = systemUserId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Sixteen parameter types in declaration order come first, with object wrappers
                // for the nullable Int, Boolean and Long, then the int mask and the marker. If
                // these do not match the class, this lookup throws NoSuchMethodException.
                localConstructor = TMMemberInfo.MfxMember::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Once stored here, later calls skip the reflective lookup and reuse this
                // constructor.
                this.constructorRef = localConstructor
            }
            // hMacId is passed as null, but bit 15 is still set, so the synthetic constructor
            // replaces it with its default.
            return localConstructor.newInstance(
                /* sub = */ sub,
                /* hmacUserId = */ hmacUserId,
                /* email = */ email,
                /* emailVerified = */ emailVerified,
                /* phoneNumber = */ phoneNumber,
                /* phoneNumberVerified = */ phoneNumberVerified,
                /* countryCode = */ countryCode,
                /* postalCode = */ postalCode,
                /* firstName = */ firstName,
                /* familyName = */ familyName,
                /* doNotSell = */ doNotSell,
                /* updatedAt = */ updatedAt,
                /* locale = */ locale,
                /* globalUserId = */ globalUserId,
                /* systemUserId = */ systemUserId,
                /* hMacId = */ null,
                /* mask0 = */ `mask0`,
                /* DefaultConstructorMarker = */ null)
        }
    }

    /**
     * name() is called for all fifteen keys. If the writer serializes nulls, or no field is null,
     * reading the output back clears every bit and uses the direct constructor. A null field whose
     * key the writer drops comes back as the class default instead.
     */
    override fun toJson(writer: JsonWriter, value_: TMMemberInfo.MfxMember?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sub")
        nullableIntAdapter.toJson(writer, value_.sub)
        writer.name("hmac_user_id")
        nullableStringAdapter.toJson(writer, value_.hmacUserId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("email_verified")
        nullableBooleanAdapter.toJson(writer, value_.emailVerified)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("phone_number_verified")
        nullableBooleanAdapter.toJson(writer, value_.phoneNumberVerified)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("given_name")
        // firstName is written under given_name, the same key fromJson reads it from.
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("family_name")
        nullableStringAdapter.toJson(writer, value_.familyName)
        writer.name("do_not_sell")
        nullableBooleanAdapter.toJson(writer, value_.doNotSell)
        writer.name("updated_at")
        nullableLongAdapter.toJson(writer, value_.updatedAt)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("global_user_id")
        nullableStringAdapter.toJson(writer, value_.globalUserId)
        writer.name("system_user_id")
        nullableStringAdapter.toJson(writer, value_.systemUserId)
        writer.endObject()
    }
}
