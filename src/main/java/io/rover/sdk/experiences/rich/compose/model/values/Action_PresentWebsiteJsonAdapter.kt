/*
 * Moshi adapter for the present-website action, converting url and conversionTags. fromJson reads
 * matching keys, skips the others and throws on explicit nulls, with mask0 noting whether the
 * defaulted conversionTags was seen. After closing the object it requires url and picks either the
 * plain constructor or the reflective defaults constructor cached in constructorRef. toJson always
 * emits both fields.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Action_PresentWebsiteJsonAdapter(moshi: Moshi) : JsonAdapter<`Action$PresentWebsite`>() {
    /**
     * Positions 0 and 1 here are the branch values for url and conversionTags in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "conversionTags")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "conversionTags")

    @Volatile
    private var constructorRef: Constructor<`Action$PresentWebsite`>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.PresentWebsite)"

    override fun fromJson(reader: JsonReader): `Action$PresentWebsite` {
        var localConstructor: Constructor<`Action$PresentWebsite`>? = constructorRef
        var url: String? = null
        var conversionTags: List<String>? = null
        // Reading conversionTags, which is parameter 1, clears bit 1: -1 and 0xfffffffd gives
        // 0xfffffffd, so that value means the tags were present.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A later duplicate url key overwrites this value.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url",
                        reader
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
            `Action$PresentWebsite`(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                conversionTags = conversionTags as List<String>
            )
        } else {
            // The first call with tags omitted looks up the (String, List, Int, marker)
            // constructor and stores it for later calls.
            if (localConstructor == null) {
                localConstructor = `Action$PresentWebsite`::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // For {"url":"u"} mask0 is -1, so the tags are null here and become emptyList() in the
            // constructor.
            localConstructor!!.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                conversionTags,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: `Action$PresentWebsite`?) {
        // Passing null throws; wrap with nullSafe() to allow null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}
