/*
 * Moshi adapter for the segue action, in which only conversionTags crosses JSON; segueIdentifier
 * and segueType are never read or written. fromJson skips every other key and tracks
 * conversionTags in mask0. It builds the object through the plain constructor or the cached
 * reflective defaults constructor, and either way leaves both segue values at their null defaults.
 * toJson writes just conversionTags, so segue details set in memory are lost in a round trip.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import io.rover.sdk.experiences.rich.compose.model.values.SegueType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Action_PerformSegueJsonAdapter(moshi: Moshi) : JsonAdapter<`Action$PerformSegue`>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversionTags")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "conversionTags")

    @Volatile
    private var constructorRef: Constructor<`Action$PerformSegue`>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.PerformSegue)"

    override fun fromJson(reader: JsonReader): `Action$PerformSegue` {
        var localConstructor: Constructor<`Action$PerformSegue`>? = constructorRef
        var conversionTags: List<String>? = null
        // conversionTags is the third constructor parameter, so its bit is 2 and the check below
        // compares with 0xfffffffb; bits 0 and 1 stay set in both outcomes.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A segueIdentifier key in the input lands here and is discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    conversionTags =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "conversionTags",
                            "conversionTags", reader
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter except the transient ones was read, so the plain constructor can be used.
        return if (mask0 == 0xfffffffb.toInt()) {
            `Action$PerformSegue`(
                conversionTags = conversionTags as List<String>
            )
        } else {
            if (localConstructor == null) {
                localConstructor = `Action$PerformSegue`::class.java.getDeclaredConstructor(
                    String::class.java, SegueType::class.java, List::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // Nulls fill the two segue slots; with mask0 at -1, as for {}, all three parameters
            // take their defaults, giving null, null and emptyList().
            localConstructor!!.newInstance(null, null, conversionTags, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: `Action$PerformSegue`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}
