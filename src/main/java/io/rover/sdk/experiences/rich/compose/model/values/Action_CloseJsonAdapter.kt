/*
 * Moshi adapter that reads and writes the close action as a JSON object holding only
 * conversionTags. fromJson fills a local from the matching key, skips unknown keys, and uses a bit
 * mask to note which defaulted constructor parameters were present. It then calls the plain
 * constructor when all of them were present, or a cached reflective lookup of Kotlin's synthetic
 * defaults constructor when any was missing. toJson always writes conversionTags, so an omitted
 * list reads back as its empty default but is written out explicitly.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Action_CloseJsonAdapter(moshi: Moshi) : JsonAdapter<`Action$Close`>() {
    /**
     * Indexes here must match the when branches in fromJson, where conversionTags is branch 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversionTags")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "conversionTags")

    @Volatile
    private var constructorRef: Constructor<`Action$Close`>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.Close)"

    override fun fromJson(reader: JsonReader): `Action$Close` {
        var localConstructor: Constructor<`Action$Close`>? = constructorRef
        var conversionTags: List<String>? = null
        // Starts with every bit set, which means "use the default"; reading conversionTags clears
        // bit 0, e.g. -1 and 0xfffffffe gives 0xfffffffe.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    conversionTags =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "conversionTags",
                            "conversionTags", reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was read, so the plain constructor can be used.
        if (mask0 == 0xfffffffe.toInt()) {
            return `Action$Close`(conversionTags = conversionTags as List<String>)
        }

        if (localConstructor == null) {
            constructorRef =
                `Action$Close`::class.java.getDeclaredConstructor(
                    List::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { localConstructor = it }
        }

        // Here mask0 is still -1, as for {}, so the null that is passed is replaced by the
        // empty-list default.
        return localConstructor!!.newInstance(conversionTags, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: `Action$Close`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}
