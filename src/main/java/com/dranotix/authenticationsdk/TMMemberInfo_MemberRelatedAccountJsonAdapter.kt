/*
 * Converts a TMMemberInfo.MemberRelatedAccount to and from a JSON object with the keys member_id,
 * name, is_current and is_default. fromJson reads the two nullable strings as they come. It
 * records each boolean it sees by clearing a bit in a mask, and builds the object directly only
 * when both booleans were present. If either is missing, it calls the cached synthetic defaults
 * constructor with the mask, so the class default replaces each absent boolean. toJson writes both
 * booleans every time, so its output reads back through the direct constructor.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_MemberRelatedAccountJsonAdapter(moshi: Moshi) : JsonAdapter<TMMemberInfo.MemberRelatedAccount>() {
    /**
     * selectName indices are member_id 0, name 1, is_current 2 and is_default 3. For the two
     * booleans, the bit cleared in fromJson equals this index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("member_id", "name",
        "is_current", "is_default")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "memberId")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCurrent")
    
    /**
     * Caches the defaults constructor the same way as the other adapters: it is filled lazily on
     * first need and shared by all calls.
     */
    @Volatile
    private var constructorRef: Constructor<TMMemberInfo.MemberRelatedAccount>? = null

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(TMMemberInfo.MemberRelatedAccount)") }

    override fun fromJson(reader: JsonReader): TMMemberInfo.MemberRelatedAccount {
        // Both booleans start false only so the reflective call gets primitives. Whichever one is
        // absent is replaced by its default, because its bit stays set.
        var isCurrent = false
        reader.beginObject()
        var isDefault: Boolean = false
        var `mask0` = -1
        var memberId: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> memberId = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null for either boolean fails with a JsonDataException
                    // instead of falling back to the default.
                    isCurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrent",
                        "is_current", reader)
                    // is_current clears bit 2 (0x4) and is_default clears bit 3 (0x8). With both
                    // cleared the mask is 0xfffffff3, the value tested after the loop.
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
                        "is_default", reader)
                    `mask0` = `mask0` and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"is_current":true} leaves 0xfffffffb, which is not 0xfffffff3. The reflective
        // path then runs with isCurrent true and isDefault taken from the class default.
        if (`mask0` == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TMMemberInfo.MemberRelatedAccount(
                memberId = memberId,
                name = name,
                isCurrent = isCurrent,
                isDefault = isDefault
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = TMMemberInfo.MemberRelatedAccount::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                /* memberId = */ memberId,
                /* name = */ name,
                /* isCurrent = */ isCurrent,
                /* isDefault = */ isDefault,
                /* mask0 = */ `mask0`,
                /* DefaultConstructorMarker = */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TMMemberInfo.MemberRelatedAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("is_current")
        booleanAdapter.toJson(writer, value_.isCurrent)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }
}
