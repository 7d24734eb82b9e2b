/*
 * Converts a TMMemberInfo.SportXRMember to and from a JSON object with camelCase keys, where the
 * key id maps to memberId. Every field is a nullable string read through one shared adapter. So
 * fromJson needs no mask and no reflection: it fills locals, skips unknown keys and calls the
 * constructor directly. toJson writes the seven keys in the same order they are declared.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TMMemberInfo_SportXRMemberJsonAdapter(moshi: Moshi) : JsonAdapter<TMMemberInfo.SportXRMember>() {
    /**
     * This order sets the selectName indices 0 to 6 that fromJson uses. toJson writes literal
     * names, so a key renamed here must also be renamed there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName",
        "lastName", "phone", "email", "postalCode", "country")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "memberId")

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(TMMemberInfo.SportXRMember)") }

    override fun fromJson(reader: JsonReader): TMMemberInfo.SportXRMember {
        reader.beginObject()
        var memberId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var email: String? = null
        var postalCode: String? = null
        var country: String? = null
        // A repeated key overwrites the earlier value, so the last one wins.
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
                3 -> phone = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> postalCode = nullableStringAdapter.fromJson(reader)
                6 -> country = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both end up as null. Every local starts null,
        // and all seven arguments are always passed, so no class default ever applies.
        return TMMemberInfo.SportXRMember(
            memberId = memberId,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            email = email,
            postalCode = postalCode,
            country = country
        )
    }

    override fun toJson(writer: JsonWriter, value_: TMMemberInfo.SportXRMember?) {
        // Null input throws; callers who want JSON null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
