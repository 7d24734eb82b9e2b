/*
 * Converts between JSON objects and ZStack values with Moshi. It reads and writes the nineteen
 * keys listed in options, using one delegate adapter per field type, each built once from the
 * Moshi passed in. Reading stores each key's value in a local variable and records in a bit mask
 * which parameters with defaults were seen. It then calls the ZStack constructor directly, or,
 * when some of those keys were absent, a reflective constructor that fills in Kotlin defaults.
 * That reflective constructor is looked up on first need and cached in constructorRef, and writing
 * emits every field in a fixed order.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import node.Node
import values.Action
import values.Alignment
import values.Offset
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Border
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is requested from Moshi while this adapter is constructed, so a field
 * type Moshi cannot handle makes construction throw rather than the first read.
 */
class ZStackJsonAdapter(moshi: Moshi) : JsonAdapter<ZStack>() {
    public override fun toString(): String = "GeneratedJsonAdapter(ZStack)"

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list without renumbering the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata", "opacity",
        "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask", "accessibility", "overlay",
        "background", "action", "children", "childIDs", "alignment", "border")

    /**
     * The non-null declared type does not stop a JSON null from reaching fromJson; the null check
     * there turns it into an unexpectedNull error.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "name")

    private val metadataAdapter: JsonAdapter<Metadata?> = moshi.adapter<Metadata?>(
        Metadata::class.java, emptySet(), "metadata")

    /**
     * Shared by opacity and aspectRatio, which are both nullable Floats; javaObjectType asks for
     * java.lang.Float so a JSON null can come back as null.
     */
    private val opacityAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
        Float::class.javaObjectType, emptySet(), "opacity")

    private val frameAdapter: JsonAdapter<Frame?> = moshi.adapter<Frame?>(
        Frame::class.java, emptySet(), "frame")

    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter<Padding?>(
        Padding::class.java, emptySet(), "padding")

    /**
     * Boxed Integer for the same reason as opacity: layoutPriority is nullable.
     */
    private val layoutPriorityAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "layoutPriority")

    private val offsetAdapter: JsonAdapter<Offset?> = moshi.adapter<Offset?>(
        Offset::class.java, emptySet(), "offset")

    private val shadowAdapter: JsonAdapter<Shadow?> = moshi.adapter<Shadow?>(
        Shadow::class.java, emptySet(), "shadow")

    /**
     * The mask is decoded by the same Node adapter that decodes each element of children.
     */
    private val maskAdapter: JsonAdapter<Node?> = moshi.adapter<Node?>(
        Node::class.java, emptySet(), "mask")

    private val accessibilityAdapter: JsonAdapter<Accessibility?> = moshi.adapter<Accessibility?>(
        Accessibility::class.java, emptySet(), "accessibility")

    private val overlayAdapter: JsonAdapter<Overlay?> = moshi.adapter<Overlay?>(
        Overlay::class.java, emptySet(), "overlay")

    private val backgroundAdapter: JsonAdapter<Background?> = moshi.adapter<Background?>(
        Background::class.java, emptySet(), "background")

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter<Action?>(
        Action::class.java, emptySet(), "action")

    /**
     * Types.newParameterizedType keeps the element type, so each list element is decoded with the
     * Node adapter rather than as a raw map.
     */
    private val childrenAdapter: JsonAdapter<List<Node>> = moshi.adapter<List<Node>>(
        Types.newParameterizedType(List::class.java, Node::class.java), emptySet(), "children")

    private val childIDsAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "childIDs")

    /**
     * Declared non-null; fromJson rejects both a JSON null and an absent alignment.
     */
    private val alignmentAdapter: JsonAdapter<Alignment> = moshi.adapter<Alignment>(
        Alignment::class.java, emptySet(), "alignment")

    private val borderAdapter: JsonAdapter<Border?> = moshi.adapter<Border?>(
        Border::class.java, emptySet(), "border")

    @Volatile
    private var constructorRef: Constructor<ZStack>? = null

    /**
     * Reads one JSON object into a ZStack. It throws when id or alignment is absent, and when id,
     * children, childIDs or alignment is JSON null; every other key may be absent or null. A
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ZStack {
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
        var alignment: Alignment? = null
        var border: Border? = null
        // Bit n stands for constructor parameter n, and starts set, meaning use the default.
        // Reading a defaulted key clears its bit. The bits for id (bit 0) and alignment (bit 17)
        // are never cleared, because those two are required.
        var localConstructor0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, so an unknown key holding a nested object or array
                    // is passed over whole and the next selectName lands on a name.
                    reader.skipValue()
                }
                0 -> {
                    // id clears no bit; an explicit null throws here, and absence is caught after
                    // the loop.
                    id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = this.nameAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x2.inv()
                }
                2 -> {
                    metadata = this.metadataAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x4.inv()
                }
                3 -> {
                    opacity = this.opacityAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x8.inv()
                }
                4 -> {
                    // aspectRatio reuses the Float? adapter; as parameter 4 it clears bit 0x10.
                    aspectRatio = this.opacityAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x10.inv()
                }
                5 -> {
                    frame = this.frameAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x20.inv()
                }
                6 -> {
                    padding = this.paddingAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x40.inv()
                }
                7 -> {
                    layoutPriority = this.layoutPriorityAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x80.inv()
                }
                8 -> {
                    offset = this.offsetAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x100.inv()
                }
                9 -> {
                    shadow = this.shadowAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x200.inv()
                }
                10 -> {
                    mask = this.maskAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x400.inv()
                }
                11 -> {
                    accessibility = this.accessibilityAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x800.inv()
                }
                12 -> {
                    overlay = this.overlayAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x1000.inv()
                }
                13 -> {
                    background = this.backgroundAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x2000.inv()
                }
                14 -> {
                    action = this.actionAdapter.fromJson(reader)
                    localConstructor0 = localConstructor0 and 0x4000.inv()
                }
                15 -> {
                    // An explicit null throws here, though leaving the key out is allowed and
                    // gives the constructor default.
                    children = this.childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                    localConstructor0 = localConstructor0 and 0x8000.inv()
                }
                16 -> {
                    childIDs = this.childIDsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs", "childIDs", reader)
                    localConstructor0 = localConstructor0 and 0x10000.inv()
                }
                17 -> {
                    // No bit is cleared: alignment has no default, so only its value is checked.
                    alignment = this.alignmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alignment", "alignment", reader)
                }
                18 -> {
                    border = this.borderAdapter.fromJson(reader)
                    // border is parameter 18, so it clears 0x40000; bit 17 (0x20000), which
                    // belongs to alignment, is skipped.
                    localConstructor0 = localConstructor0 and 0x40000.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 to 16 gives 0xFFFE0001, and then clearing bit 18 gives 0xFFFA0001, so
        // equality means every defaulted key was read. For example, JSON with only id, children,
        // childIDs and alignment leaves bits 1–14 and 18 set and takes the else branch. In the
        // direct path, the casts of children and childIDs rely on bits 15 and 16 being clear,
        // which means both were read and passed their null checks.
        if (localConstructor0 == 0xfffa0001.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            @Suppress("UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
            return io.rover.sdk.experiences.rich.compose.model.nodes.ZStack(
                id ?: throw Util.missingProperty("id", "id", reader), name, metadata, opacity,
                aspectRatio, frame, padding, layoutPriority, offset, shadow, mask, accessibility, overlay,
                background, action, children as List<Node>, childIDs as List<String>,
                alignment ?: throw Util.missingProperty("alignment", "alignment", reader), border)
        } else {
            // The parameter list mirrors Kotlin's synthetic default-arguments constructor: the
            // nineteen declared types, then an Int mask and the DefaultConstructorMarker class.
            // Boxed Float and Integer match the nullable parameters. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
            val localConstructor = this.constructorRef ?:
                io.rover.sdk.experiences.rich.compose.model.nodes.ZStack::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Metadata::class.java, Float::class.javaObjectType,
                    Float::class.javaObjectType, Frame::class.java, Padding::class.java, Int::class.javaObjectType,
                    Offset::class.java, Shadow::class.java, Node::class.java, Accessibility::class.java,
                    Overlay::class.java, Background::class.java, Action::class.java, List::class.java, List::class.java,
                    Alignment::class.java, Border::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                    // Stored so later reads skip the reflective lookup; threads racing here each
                    // look it up and store the constructor they found.
                    this.constructorRef = it
                }
            // The mask makes the constructor use its default for each parameter whose bit is still
            // set, ignoring the null passed in that slot, and the trailing null fills the marker
            // slot. An exception thrown by the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                 // id
                 id ?: throw Util.missingProperty("id", "id", reader),
                 // name
                 name,
                 // metadata
                 metadata,
                 // opacity
                 opacity,
                 // aspectRatio
                 aspectRatio,
                 // frame
                 frame,
                 // padding
                 padding,
                 // layoutPriority
                 layoutPriority,
                 // offset
                 offset,
                 // shadow
                 shadow,
                 // mask
                 mask,
                 // accessibility
                 accessibility,
                 // overlay
                 overlay,
                 // background
                 background,
                 // action
                 action,
                 // children
                 children,
                 // childIDs
                 childIDs,
                 // alignment
                 alignment ?: throw Util.missingProperty("alignment", "alignment", reader),
                 // border
                 border,
                 // localConstructor0
                 localConstructor0,
                 // DefaultConstructorMarker
                 null)
        }
    }

    /**
     * Writes every field under its key in the same order as options. Nullable fields go through
     * their adapters as JSON null, and whether a null's name stays in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ZStack?) {
        // A nullable ZStack must be written through nullSafe(); this method only writes real
        // objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("metadata")
        this.metadataAdapter.toJson(writer, value_.metadata)
        writer.name("opacity")
        this.opacityAdapter.toJson(writer, value_.opacity)
        writer.name("aspectRatio")
        // aspectRatio goes through the Float? adapter it shares with opacity.
        this.opacityAdapter.toJson(writer, value_.aspectRatio)
        writer.name("frame")
        this.frameAdapter.toJson(writer, value_.frame)
        writer.name("padding")
        this.paddingAdapter.toJson(writer, value_.padding)
        writer.name("layoutPriority")
        this.layoutPriorityAdapter.toJson(writer, value_.layoutPriority)
        writer.name("offset")
        this.offsetAdapter.toJson(writer, value_.offset)
        writer.name("shadow")
        this.shadowAdapter.toJson(writer, value_.shadow)
        writer.name("mask")
        this.maskAdapter.toJson(writer, value_.mask)
        writer.name("accessibility")
        this.accessibilityAdapter.toJson(writer, value_.accessibility)
        writer.name("overlay")
        this.overlayAdapter.toJson(writer, value_.overlay)
        writer.name("background")
        this.backgroundAdapter.toJson(writer, value_.background)
        writer.name("action")
        this.actionAdapter.toJson(writer, value_.action)
        writer.name("children")
        this.childrenAdapter.toJson(writer, value_.children)
        writer.name("childIDs")
        this.childIDsAdapter.toJson(writer, value_.childIDs)
        writer.name("alignment")
        this.alignmentAdapter.toJson(writer, value_.alignment)
        writer.name("border")
        this.borderAdapter.toJson(writer, value_.border)
        // Closes the object opened by beginObject, after the last field, border.
        writer.endObject()
    }
}
