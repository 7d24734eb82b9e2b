/*
 * Moshi adapter for the open-URL action, converting url, dismissExperience and conversionTags.
 * fromJson matches keys by their position in options, skips unknown keys and rejects explicit
 * nulls; mask0 records whether the defaulted conversionTags appeared. Once the object is closed it
 * demands url and dismissExperience. It then constructs the object via the plain constructor when
 * conversionTags was present, or otherwise via the reflective defaults constructor, which is
 * looked up once and kept in constructorRef. toJson writes all three fields every time.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Action_OpenURLJsonAdapter(moshi: Moshi) : JsonAdapter<`Action$OpenURL`>() {
    /**
     * Order matters: index 0 is url, 1 is dismissExperience and 2 is conversionTags, matching the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "dismissExperience",
        "conversionTags"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "dismissExperience")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "conversionTags")

    /**
     * Shared across calls; stays null until the first input that omits conversionTags.
     */
    @Volatile
    private var constructorRef: Constructor<`Action$OpenURL`>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.OpenURL)"

    override fun fromJson(reader: JsonReader): `Action$OpenURL` {
        var localConstructor: Constructor<`Action$OpenURL`>? = constructorRef
        var url: String? = null
        var dismissExperience: Boolean? = null
        var conversionTags: List<String>? = null
        // conversionTags is the third parameter, so reading it clears bit 2: -1 and 0xfffffffb
        // gives 0xfffffffb, the value tested below.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws immediately, even though the key itself was present.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url",
                        reader
                    )
                }

                1 -> {
                    dismissExperience =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dismissExperience",
                            "dismissExperience", reader
                        )
                }

                2 -> {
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

        // Every defaulted parameter was read, so the plain constructor can be used.
        return if (mask0 == 0xfffffffb.toInt()) {
            `Action$OpenURL`(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                dismissExperience = dismissExperience
                    ?: throw Util.missingProperty(
                        "dismissExperience",
                        "dismissExperience", reader
                    ),
                conversionTags = conversionTags as List<String>
            )
        } else {
            if (localConstructor == null) {
                // The parameter types must match the synthetic constructor exactly: the three
                // properties, then the Int mask and the defaults marker.
                localConstructor = `Action$OpenURL`::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // With mask0 still -1, the null conversionTags is replaced by emptyList(); url and
            // dismissExperience are passed as read.
            localConstructor!!.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                dismissExperience
                    ?: throw Util.missingProperty(
                        "dismissExperience", "dismissExperience",
                        reader
                    ),
                conversionTags, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: `Action$OpenURL`?) {
        // A null value throws; callers that want null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("dismissExperience")
        booleanAdapter.toJson(writer, value_.dismissExperience)
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}
