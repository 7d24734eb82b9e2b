/*
 * Converts SystemExchange values to and from JSON objects that carry five required string fields.
 * Reading matches each key against a fixed options table, skips keys it does not know, and holds
 * values in local variables until the object is closed. It then rejects a key given as JSON null
 * and a key that is absent with different errors. Writing always emits all five keys in the same
 * order through one shared String adapter, and the adapter keeps no state between calls.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ModernAccountsLoginRepository_Service_SystemExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<ModernAccountsLoginRepository.Service.SystemExchange>() {
    /**
     * The position of each name in this list is the case number used in the when inside fromJson,
     * so reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceToken", "sourceClientId", "destinationClientId", "destinationSystem", "sourceSystem")

    /**
     * This one String adapter is reused for every field, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sourceToken")

    override fun toString(): String = buildString(74) { append("GeneratedJsonAdapter(ModernAccountsLoginRepository.Service.SystemExchange)") }

    /**
     * The object is read completely before anything is built, so keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): ModernAccountsLoginRepository.Service.SystemExchange {
        reader.beginObject()
        var sourceToken: String? = null
        var sourceClientId: String? = null
        var destinationClientId: String? = null
        var destinationSystem: String? = null
        var sourceSystem: String? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, and that name and its value are
            // both skipped, so extra fields sent by the server are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but holds JSON null fails here with unexpectedNull, while
                // a key that is missing fails later with missingProperty.
                0 -> sourceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceToken", "sourceToken", reader)
                1 -> sourceClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceClientId", "sourceClientId", reader)
                2 -> destinationClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationClientId", "destinationClientId", reader)
                3 -> destinationSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationSystem", "destinationSystem", reader)
                4 -> sourceSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceSystem", "sourceSystem", reader)
            }
        }
        reader.endObject()

        // A local that is still null here was never in the object, so the first such argument
        // throws. For example, an object missing both sourceClientId and sourceSystem reports
        // sourceClientId.
        return ModernAccountsLoginRepository.Service.SystemExchange(
            sourceToken ?: throw Util.missingProperty("sourceToken", "sourceToken", reader),
            sourceClientId ?: throw Util.missingProperty("sourceClientId", "sourceClientId", reader),
            destinationClientId ?: throw Util.missingProperty("destinationClientId", "destinationClientId", reader),
            destinationSystem ?: throw Util.missingProperty("destinationSystem", "destinationSystem", reader),
            sourceSystem ?: throw Util.missingProperty("sourceSystem", "sourceSystem", reader)
        )
    }

    /**
     * Writes the keys in the same order as options, and a null value is rejected rather than
     * written as JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ModernAccountsLoginRepository.Service.SystemExchange?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceToken")
        stringAdapter.toJson(writer, value_.sourceToken)
        writer.name("sourceClientId")
        stringAdapter.toJson(writer, value_.sourceClientId)
        writer.name("destinationClientId")
        stringAdapter.toJson(writer, value_.destinationClientId)
        writer.name("destinationSystem")
        stringAdapter.toJson(writer, value_.destinationSystem)
        writer.name("sourceSystem")
        stringAdapter.toJson(writer, value_.sourceSystem)
        writer.endObject()
    }
}
