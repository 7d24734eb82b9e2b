/*
 * Converts a TMMemberInfo.HostMember to and from a JSON object with snake_case keys, through
 * Moshi. fromJson reads each known key into a local and skips unknown keys. It tracks in a bit
 * mask whether do_not_sell was present, and that is the only key that clears a bit. If do_not_sell
 * was present, the normal constructor runs. Otherwise the Kotlin synthetic defaults constructor is
 * looked up once, cached in constructorRef, and called with the mask so the class default replaces
 * the absent value. toJson always writes do_not_sell, so its own output takes the direct path when
 * read back.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_HostMemberJsonAdapter(moshi: Moshi) : JsonAdapter<TMMemberInfo.HostMember>() {
    /**
     * The order here sets the indices that selectName returns, and the when branches in fromJson
     * must match them: member_id is 0, do_not_sell is 6 and global_user_id is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("member_id", "first_name",
        "last_name", "preferred_lang", "email", "phone", "do_not_sell", "global_user_id")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "memberId")
    
    /**
     * fromJson treats a null result from this adapter for do_not_sell as an error, not as a value
     * to store.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "doNotSell")
    
    @Volatile
    private var constructorRef: Constructor<TMMemberInfo.HostMember>? = null

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(TMMemberInfo.HostMember)") }

    override fun fromJson(reader: JsonReader): TMMemberInfo.HostMember {
        // This false exists so the reflective call has a primitive to pass even when do_not_sell
        // is absent. The constructor then ignores it, because bit 6 of the mask is still set.
        var doNotSell = false
        reader.beginObject()
        // All 32 bits start set, meaning "use the default". Reading do_not_sell clears bit 6
        // (0x40), which matches its parameter position.
        var `mask0` = -1
        var memberId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var preferredLang: String? = null
        var email: String? = null
        var phone: String? = null
        var globalUserId: String? = null
        // Keys may come in any order. A repeated key overwrites the earlier value, and clearing
        // its bit a second time changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> memberId = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> preferredLang = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> phone = nullableStringAdapter.fromJson(reader)
                6 -> {
                    // An explicit null for do_not_sell throws a JsonDataException naming both the
                    // property and the JSON key, instead of falling back to the default.
                    doNotSell = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doNotSell",
                        "do_not_sell", reader)
                    `mask0` = `mask0` and 0xffffffbf.toInt()
                }
                7 -> globalUserId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"member_id":"a","do_not_sell":true} leaves the mask at 0xffffffbf and takes
        // this branch. {"member_id":"a"} leaves it at -1 and goes to the reflective branch.
        if (`mask0` == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TMMemberInfo.HostMember(
                memberId = memberId,
                firstName = firstName,
                lastName = lastName,
                preferredLang = preferredLang,
                email = email,
                phone = phone,
                doNotSell = doNotSell,
                globalUserId = globalUserId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The types follow the synthetic constructor: eight mapped properties, a ninth
                // String with no JSON key, the int mask and the marker. If these do not match the
                // class, this lookup throws NoSuchMethodException.
                localConstructor = TMMemberInfo.HostMember::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                /* memberId = */ memberId,
                /* firstName = */ firstName,
                /* lastName = */ lastName,
                /* preferredLang = */ preferredLang,
                /* email = */ email,
                /* phone = */ phone,
                /* doNotSell = */ doNotSell,
                /* globalUserId = */ globalUserId,
                // Not read from JSON; its default applies through the mask
                null,
                /* mask0 = */ `mask0`,
                /* DefaultConstructorMarker = */ null)
        }
    }

    /**
     * Calls name() for all eight keys. Whether a null string appears as JSON null or its key is
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TMMemberInfo.HostMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("preferred_lang")
        nullableStringAdapter.toJson(writer, value_.preferredLang)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("do_not_sell")
        booleanAdapter.toJson(writer, value_.doNotSell)
        writer.name("global_user_id")
        nullableStringAdapter.toJson(writer, value_.globalUserId)
        writer.endObject()
    }
}
