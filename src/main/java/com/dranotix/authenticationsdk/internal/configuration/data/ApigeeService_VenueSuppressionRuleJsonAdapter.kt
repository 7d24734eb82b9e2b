/*
 * Converts a VenueSuppressionRule to and from a JSON object with the keys "ruleIdentifier",
 * "appName", "appURL" and "venueIds". Only ruleIdentifier is required; the other three may be
 * missing or null. The nested venueIds object goes through whatever adapter the Moshi instance
 * provides for VenueIds. The JSON names differ from two property names: "appURL" maps to appUrl
 * and "venueIds" maps to venueDiscoveryIds.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApigeeService_VenueSuppressionRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApigeeService.VenueSuppressionRule>() {

    /**
     * Indices 0 to 3 here must match the branches in fromJson; reordering this list without
     * changing them would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ruleIdentifier", "appName", "appURL", "venueIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ruleIdentifier")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appName")

    private val nullableVenueIdsAdapter: JsonAdapter<ApigeeService.VenueIds?> = moshi.adapter(
        ApigeeService.VenueIds::class.java,
        emptySet(), "venueDiscoveryIds"
    )

    override fun fromJson(reader: JsonReader): ApigeeService.VenueSuppressionRule {
        var ruleIdentifier: String? = null
        var appName: String? = null
        var appUrl: String? = null
        var venueIds: ApigeeService.VenueIds? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ruleIdentifier = stringAdapter.fromJson(reader)
                    // An explicit JSON null for ruleIdentifier fails here with an unexpected-null
                    // error, while an absent key fails later with a missing-property error.
                    if (ruleIdentifier == null) {
                        throw Util.unexpectedNull(
                            "ruleIdentifier",
                            "ruleIdentifier", reader
                        )
                    }
                }
                1 -> appName = nullableStringAdapter.fromJson(reader)
                2 -> appUrl = nullableStringAdapter.fromJson(reader)
                3 -> venueIds = nullableVenueIdsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"ruleIdentifier":"r1","extra":1} produces a rule with identifier r1 and
        // null appName, appUrl and venueDiscoveryIds, because the unknown key was skipped.
        return ApigeeService.VenueSuppressionRule(
            ruleIdentifier = ruleIdentifier
                ?: throw Util.missingProperty("ruleIdentifier", "ruleIdentifier", reader),
            appName = appName,
            appUrl = appUrl,
            venueDiscoveryIds = venueIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApigeeService.VenueSuppressionRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order using the same JSON names that fromJson reads, so
        // written output can be read back.
        writer.beginObject()
        writer.name("ruleIdentifier")
        stringAdapter.toJson(writer, value_.ruleIdentifier)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("appURL")
        nullableStringAdapter.toJson(writer, value_.appUrl)
        writer.name("venueIds")
        nullableVenueIdsAdapter.toJson(writer, value_.venueDiscoveryIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ApigeeService.VenueSuppressionRule").append(')')
    }
}
