/*
 * Reads and writes Conditional nodes as JSON objects through Moshi, handing each property to an
 * adapter that the Moshi instance supplies when this adapter is built. Reading walks the object's
 * keys once and stores each value in a local. For every optional constructor parameter it sees, it
 * clears one bit of a mask. After the object closes, that mask decides between a direct
 * constructor call and a reflective call to the constructor that fills in defaults. Writing emits
 * every property under a fixed key in a fixed order, including the properties that are null.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import nodes.Node
import values.Action
import values.Offset
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Condition
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

/**
 * All property adapters are requested from the given Moshi at construction, so a property type
 * Moshi cannot adapt makes construction fail rather than the first parse.
 */
class ConditionalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Conditional>() {
    /**
     * The position of each key here is the index selectName returns, and the branches in fromJson
     * are keyed by those indexes. Inserting or reordering a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
        "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow",
        "mask", "accessibility", "overlay", "background", "action", "children", "childIDs",
        "conditions")

    /**
     * The third argument only labels this property in Moshi's error messages. Each adapter below
     * follows the same pattern.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val metadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
        emptySet(), "metadata")

    private val opacityAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "opacity")

    private val frameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java, emptySet(),
        "frame")

    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java,
        emptySet(), "padding")

    private val layoutPriorityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "layoutPriority")

    private val offsetAdapter: JsonAdapter<Offset?> = moshi.adapter(Offset::class.java, emptySet(),
        "offset")

    private val shadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java, emptySet(),
        "shadow")

    private val maskAdapter: JsonAdapter<Node?> = moshi.adapter(Node::class.java, emptySet(),
        "mask")

    private val accessibilityAdapter: JsonAdapter<Accessibility?> =
        moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

    private val overlayAdapter: JsonAdapter<Overlay?> = moshi.adapter(Overlay::class.java,
        emptySet(), "overlay")

    private val backgroundAdapter: JsonAdapter<Background?> = moshi.adapter(Background::class.java,
        emptySet(), "background")

    private val actionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * Elements are parsed through Moshi's adapter for Node, so the concrete type of each child
     * depends on whatever adapter that Moshi instance has for Node.
     */
    private val childrenAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Node::class.java), emptySet(), "children")

    private val childIDsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "childIDs")

    private val conditionsAdapter: JsonAdapter<List<Condition>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Condition::class.java),
        emptySet(), "conditions")

    @Volatile
    private var constructorRef: Constructor<Conditional>? = null

    /**
     * Reads one JSON object into a Conditional. It throws on an explicit null for id, children,
     * childIDs or conditions and on a missing id. Keys not listed in options are skipped.
     */
    override fun fromJson(reader: JsonReader): Conditional {
        // Each local stays null until its key is read. For the nullable properties, a JSON null
        // also leaves it null.
        var id: String? = null
        var name: String? = null
        var metadata: Metadata? = null
        var opacity: Float? = null
        var aspectRatio: Float? = null
        var frame: Frame? = null
        var padding: Padding? = null
        var layoutPriority: Int? = null
        var offset: Offset? = null
        var shadow: Shadow? = null
        var mask: Node? = null
        var accessibility: Accessibility? = null
        var overlay: Overlay? = null
        var background: Background? = null
        var action: Action? = null
        var children: List<Node>? = null
        var childIDs: List<String>? = null
        var conditions: List<Condition>? = null
        // Bit n stands for constructor parameter n: id is 0, name is 1, and so on up to conditions
        // at 17. Starting at -1 marks every parameter as absent, and each branch clears its bit
        // once the key is read. A bit still set later tells the constructor to use that
        // parameter's default value.
        var mask0 = -1
        reader.beginObject()
        // Keys may arrive in any order, and each one is routed to a single branch below until the
        // closing brace is reached.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id never clears a bit because it has no default. An explicit null fails here,
                // and a missing key fails after the object ends.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // The bit is cleared even when the value is JSON null, so an explicit null is
                // passed through as null instead of falling back to the default. A repeated key
                // overwrites the earlier value, and its bit simply stays cleared.
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    opacity = opacityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    aspectRatio = opacityAdapter.fromJson(reader) // uses opacity adapter, which is just a nullable float
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    frame = frameAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    padding = paddingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    layoutPriority = layoutPriorityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    offset = offsetAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    shadow = shadowAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    mask = maskAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    accessibility = accessibilityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    overlay = overlayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    background = backgroundAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    action = actionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                // children, childIDs and conditions reject an explicit null, yet a missing key is
                // allowed and falls back to the constructor default.
                15 -> {
                    children = childrenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("children", "children", reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    childIDs = childIDsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childIDs", "childIDs", reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    conditions = conditionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conditions", "conditions", reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // selectName returns -1 without consuming the key, so the name and then its
                    // value are both skipped, which leaves the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        // The id and mask checks below run only after the closing brace has been consumed.
        reader.endObject()
        // 0xfffc0001 is -1 with bits 1 through 17 cleared, which means every optional key
        // appeared. On this path the three list properties were read, and a null for any of them
        // would already have thrown, so the assertions below hold. Example: a JSON object with
        // only id and name leaves mask0 at 0xfffffffd. Bits 2 through 17 stay set, and the
        // reflective path defaults those sixteen parameters.
        if (mask0 == 0xfffc0001.toInt()) {
            // All parameters present
            return Conditional(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                metadata = metadata,
                opacity = opacity,
                aspectRatio = aspectRatio,
                frame = frame,
                padding = padding,
                layoutPriority = layoutPriority,
                offset = offset,
                shadow = shadow,
                accessibility = accessibility,
                background = background,
                overlay = overlay,
                mask = mask,
                action = action,
                children = children!!,
                childIDs = childIDs!!,
                conditions = conditions!!
            )
        } else {
            // The parameter types mirror Conditional's constructor in order, followed by the int
            // mask and the marker type that Kotlin's default-argument constructor takes. Changing
            // Conditional's parameters requires updating this list and the bit assignments in
            // fromJson together.
            val localConstructor: Constructor<Conditional> = this.constructorRef ?:
                Conditional::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Metadata::class.java, Float::class.javaObjectType,
                    Float::class.javaObjectType, Frame::class.java, Padding::class.java,
                    Int::class.javaObjectType, Offset::class.java, Shadow::class.java, Node::class.java,
                    Accessibility::class.java, Overlay::class.java, Background::class.java,
                    Action::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments go in constructor position order, unlike the named call above. mask0
            // selects which parameters take defaults, and the trailing null fills the marker slot.
            // id is still checked here because it has no default.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ,
                metadata,
                opacity,
                aspectRatio,
                frame,
                padding,
                layoutPriority,
                offset,
                shadow,
                mask,
                accessibility,
                overlay,
                background,
                action,
                children,
                childIDs,
                conditions,
                mask0,
                null)
        }
    }

    /**
     * Every property is written even when null. Whether null entries actually appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Conditional?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so an object that is parsed and
        // written again comes out in this order whatever the input's order was.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("opacity")
        opacityAdapter.toJson(writer, value_.opacity)
        writer.name("aspectRatio")
        opacityAdapter.toJson(writer, value_.aspectRatio) // uses opacity adapter, which is just a nullable float
        writer.name("frame")
        frameAdapter.toJson(writer, value_.frame)
        writer.name("padding")
        paddingAdapter.toJson(writer, value_.padding)
        writer.name("layoutPriority")
        layoutPriorityAdapter.toJson(writer, value_.layoutPriority)
        writer.name("offset")
        offsetAdapter.toJson(writer, value_.offset)
        writer.name("shadow")
        shadowAdapter.toJson(writer, value_.shadow)
        writer.name("mask")
        maskAdapter.toJson(writer, value_.mask)
        writer.name("accessibility")
        accessibilityAdapter.toJson(writer, value_.accessibility)
        writer.name("overlay")
        overlayAdapter.toJson(writer, value_.overlay)
        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("children")
        // List contents go through the element adapters, so the JSON shape of each child Node is
        // decided by the Node adapter from the Moshi instance.
        childrenAdapter.toJson(writer, value_.children)
        writer.name("childIDs")
        childIDsAdapter.toJson(writer, value_.childIDs)
        writer.name("conditions")
        conditionsAdapter.toJson(writer, value_.conditions)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Conditional)"
}
