/*
 * Converts FederatedLoginRepository.Exchange to and from a JSON object with string fields
 * username, password and service, using Moshi. Reading walks the object's names once, matches each
 * against a prebuilt Options table by index and builds the Exchange only after endObject, so every
 * field must be present and non-null. Writing emits the three fields in a fixed order through one
 * shared String adapter.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FederatedLoginRepository_ExchangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FederatedLoginRepository.Exchange>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is username, 1 is password,
     * 2 is service.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password", "service")
    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "username"
    )

    override fun fromJson(reader: JsonReader): FederatedLoginRepository.Exchange {
        var username: String? = null
        var password: String? = null
        var service: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent field leaves its local
                // null and fails only in the constructor call below.
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username", "username", reader
                )
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password", "password", reader
                )
                2 -> service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "service", "service", reader
                )
                -1 -> {
                    // Unknown names are skipped together with their values, so an extra field such
                    // as "x": 1 is ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FederatedLoginRepository.Exchange(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            service = service ?: throw Util.missingProperty("service", "service", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FederatedLoginRepository.Exchange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("FederatedLoginRepository.Exchange").append(')')
        }
    }
}
