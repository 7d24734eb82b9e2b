/*
 * Moshi adapter for the custom action, mapping dismissExperience and conversionTags between JSON
 * and the class. fromJson reads keys into nullable locals, throws on explicit nulls, and tracks
 * the defaulted conversionTags in mask0. After the object closes it requires dismissExperience and
 * builds the object through either the plain constructor or the reflective defaults constructor
 * cached in constructorRef. toJson writes both fields in a fixed order.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Action_CustomJsonAdapter(moshi: Moshi) : JsonAdapter<`Action$Custom`>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dismissExperience",
        "conversionTags"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "dismissExperience")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "conversionTags")

    @Volatile
    private var constructorRef: Constructor<`Action$Custom`>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.Custom)"

    override fun fromJson(reader: JsonReader): `Action$Custom` {
        var localConstructor: Constructor<`Action$Custom`>? = constructorRef
        var dismissExperience: Boolean? = null
        var conversionTags: List<String>? = null
        // Only bit 1, the conversionTags position, is ever cleared; bit 0 stays set, but
        // dismissExperience has no default, so the mask does not affect it.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value; a JSON null throws rather than
                    // falling back.
                    dismissExperience =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dismissExperience",
                            "dismissExperience", reader
                        )
                }

                1 -> {
                    conversionTags =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "conversionTags",
                            "conversionTags", reader
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was read, so the plain constructor can be used.
        return if (mask0 == 0xfffffffd.toInt()) {
            // The missing-property check runs only after endObject, so the whole object is
            // consumed first; for example {"conversionTags":[]} reaches here with mask 0xfffffffd
            // and then throws for dismissExperience.
            `Action$Custom`(
                dismissExperience = dismissExperience
                    ?: throw Util.missingProperty(
                        "dismissExperience",
                        "dismissExperience", reader
                    ),
                conversionTags = conversionTags as List<String>
            )
        } else {
            if (localConstructor == null) {
                localConstructor = `Action$Custom`::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // For {"dismissExperience":true} mask0 is -1, so null tags are passed and the
            // constructor substitutes emptyList().
            localConstructor!!.newInstance(
                dismissExperience
                    ?: throw Util.missingProperty(
                        "dismissExperience", "dismissExperience",
                        reader
                    ),
                conversionTags, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: `Action$Custom`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dismissExperience")
        booleanAdapter.toJson(writer, value_.dismissExperience)
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}
