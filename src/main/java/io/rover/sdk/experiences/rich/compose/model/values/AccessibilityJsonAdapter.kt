/*
 * Converts between JSON objects and Accessibility values with Moshi. It uses one Boolean adapter
 * for all five flags and separate adapters for label and sortPriority. Reading fills one local per
 * key and tracks in a bit mask whether label and sortPriority appeared. It calls the constructor
 * directly when both did, or, when either is absent, a cached reflective default-arguments
 * constructor that gives it its null default. Writing emits all seven keys in order.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessibilityJsonAdapter(moshi: Moshi) : JsonAdapter<Accessibility>() {
    public override fun toString(): String = "GeneratedJsonAdapter(Accessibility)"

    /**
     * Indices 0–6 returned by selectName match the when branches in fromJson and the constructor
     * parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isHidden", "label", "sortPriority", "isHeader",
        "isSummary", "playsSound", "startsMediaSession")

    /**
     * Shared by isHidden, isHeader, isSummary, playsSound and startsMediaSession; each read of a
     * flag is followed by a null check that throws unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isHidden")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "label")

    /**
     * Boxed Integer, so sortPriority can come back as null.
     */
    private val sortPriorityAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "sortPriority")

    @Volatile
    private var constructorRef: Constructor<Accessibility>? = null

    /**
     * Reads one JSON object into an Accessibility. Any of the five flags missing throws
     * missingProperty, and any of them set to null throws unexpectedNull. label and sortPriority
     * may be missing or null, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Accessibility {
        var isHidden: Boolean? = null
        var label: String? = null
        var sortPriority: Int? = null
        var isHeader: Boolean? = null
        var isSummary: Boolean? = null
        var playsSound: Boolean? = null
        var startsMediaSession: Boolean? = null
        // Bits 1 and 2 stand for label and sortPriority and start set; reading either key clears
        // its bit, and no other bit is touched.
        var localConstructor0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, so nested objects or arrays under an unknown key are
                    // passed over.
                    reader.skipValue()
                }
                0 -> {
                    // isHidden is required, so it clears no bit; absence is caught after the loop.
                    isHidden = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHidden",
                            "isHidden", reader)
                }
                1 -> {
                    label = this.labelAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the direct path gets null,
                    // which is the same as the default.
                    localConstructor0 = localConstructor0 and 0x2.inv()
                }
                2 -> {
                    sortPriority = this.sortPriorityAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x4.inv()
                }
                3 -> {
                    isHeader = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHeader",
                            "isHeader", reader)
                }
                4 -> {
                    isSummary = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSummary",
                            "isSummary", reader)
                }
                5 -> {
                    playsSound = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playsSound",
                            "playsSound", reader)
                }
                6 -> {
                    startsMediaSession = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startsMediaSession", "startsMediaSession", reader)
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is 0xFFFFFFF9. For example, JSON without label keeps bit 1
        // set, giving 0xFFFFFFFB, so the else branch runs and label takes its default null.
        if (localConstructor0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return Accessibility(
                isHidden = isHidden ?: throw Util.missingProperty("isHidden", "isHidden", reader),
                label = label,
                sortPriority = sortPriority,
                isHeader = isHeader ?: throw Util.missingProperty("isHeader", "isHeader", reader),
                isSummary = isSummary ?: throw Util.missingProperty("isSummary", "isSummary", reader),
                playsSound = playsSound ?: throw Util.missingProperty("playsSound", "playsSound", reader),
                startsMediaSession = startsMediaSession ?: throw Util.missingProperty("startsMediaSession",
                        "startsMediaSession", reader)
            )
        } else {
            // The types match the synthetic default-arguments constructor: primitive boolean for
            // the non-null flags, boxed Integer for sortPriority, then an Int mask and the
            // DefaultConstructorMarker class.
            val localConstructor = this.constructorRef ?:
                Accessibility::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                    // Stored so later reads skip the reflective lookup.
                    this.constructorRef = it
                }
            // The flags are boxed for newInstance and unboxed into the primitive parameters. The
            // mask makes label or sortPriority take its default when its bit is still set, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                 // isHidden
                 isHidden ?: throw Util.missingProperty("isHidden", "isHidden", reader),
                 // label
                 label,
                 // sortPriority
                 sortPriority,
                 // isHeader
                 isHeader ?: throw Util.missingProperty("isHeader", "isHeader", reader),
                 // isSummary
                 isSummary ?: throw Util.missingProperty("isSummary", "isSummary", reader),
                 // playsSound
                 playsSound ?: throw Util.missingProperty("playsSound", "playsSound", reader),
                 // startsMediaSession
                 startsMediaSession ?: throw Util.missingProperty("startsMediaSession", "startsMediaSession", reader),
                 // localConstructor0
                 localConstructor0,
                 // DefaultConstructorMarker
                 null)
        }
    }

    /**
     * Writes all seven keys in declaration order. A null label or sortPriority is written as JSON
     * null, which the writer may drop along with its name unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: Accessibility?) {
        if (value_ == null) {
            // A nullable Accessibility must be written through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isHidden")
        this.booleanAdapter.toJson(writer, value_.isHidden)
        writer.name("label")
        this.labelAdapter.toJson(writer, value_.label)
        writer.name("sortPriority")
        this.sortPriorityAdapter.toJson(writer, value_.sortPriority)
        writer.name("isHeader")
        this.booleanAdapter.toJson(writer, value_.isHeader)
        writer.name("isSummary")
        this.booleanAdapter.toJson(writer, value_.isSummary)
        writer.name("playsSound")
        this.booleanAdapter.toJson(writer, value_.playsSound)
        writer.name("startsMediaSession")
        this.booleanAdapter.toJson(writer, value_.startsMediaSession)
        writer.endObject()
    }
}
