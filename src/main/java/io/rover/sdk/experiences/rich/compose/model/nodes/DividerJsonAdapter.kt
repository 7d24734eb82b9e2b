/*
 * Converts a Divider node to and from a JSON object through Moshi, handing each property to a
 * per-type adapter obtained from the Moshi instance at construction. fromJson reads keys in any
 * order and skips unknown keys. It records in a bitmask which defaultable properties were present.
 * It then builds the Divider with the plain constructor when all of them appeared, or otherwise
 * with Kotlin's defaults constructor, which is found by reflection and cached. id and
 * backgroundColor are required, and toJson writes all eighteen properties in a fixed order.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dx.Node
import ex.Action
import ex.Color
import ex.Offset
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

/**
 * Holds one child adapter per property type, resolved once from the Moshi instance passed in;
 * opacity and aspectRatio share a single Float adapter.
 */
@OptIn(ExperimentalStdlibApi::class)
class DividerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Divider>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson, so index 0 is
     * id and 17 is backgroundColor; reordering this list without reordering the when branches
     * would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
        "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
        "accessibility", "overlay", "background", "action", "children", "childIDs", "backgroundColor")

    /**
     * Used for the required id; fromJson still checks its result for null, so a JSON null id is
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * javaObjectType requests boxed Float so that a JSON null can come back as null; the same
     * adapter serves opacity and aspectRatio.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "opacity")

    private val nullableFrameAdapter: JsonAdapter<Frame?> =
        moshi.adapter(Frame::class.java, emptySet(), "frame")

    private val nullablePaddingAdapter: JsonAdapter<Padding?> =
        moshi.adapter(Padding::class.java, emptySet(), "padding")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "layoutPriority")

    private val nullableOffsetAdapter: JsonAdapter<Offset?> =
        moshi.adapter(Offset::class.java, emptySet(), "offset")

    private val nullableShadowAdapter: JsonAdapter<Shadow?> =
        moshi.adapter(Shadow::class.java, emptySet(), "shadow")

    /**
     * Decodes mask as a single nested Node, which may be null.
     */
    private val nullableNodeAdapter: JsonAdapter<Node?> =
        moshi.adapter(Node::class.java, emptySet(), "mask")

    private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
        moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

    private val nullableOverlayAdapter: JsonAdapter<Overlay?> =
        moshi.adapter(Overlay::class.java, emptySet(), "overlay")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
        moshi.adapter(Background::class.java, emptySet(), "background")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * The parameterized List types let Moshi resolve element adapters for Node and String in
     * children and childIDs.
     */
    private val listOfNodeAdapter: JsonAdapter<List<Node>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(),
            "children")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "childIDs")

    /**
     * backgroundColor has no nullable adapter because it is required; a JSON null for it throws in
     * fromJson.
     */
    private val colorAdapter: JsonAdapter<Color> =
        moshi.adapter(Color::class.java, emptySet(), "backgroundColor")

    /**
     * The reflectively found defaults constructor is looked up on first need in fromJson and then
     * reused; Volatile makes a value stored by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Divider>? = null

    /**
     * Each property starts as null so that, after the loop, absent keys can be told apart from
     * keys that were read.
     */
    override fun fromJson(reader: JsonReader): Divider {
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
        var backgroundColor: Color? = null
        reader.beginObject()
        // This is the bitmask for Kotlin's defaults constructor. It starts with every bit set, and
        // reading property i clears bit i: name is bit 1 (0x2) and childIDs is bit 16 (0x10000).
        // Any bit still set after the loop marks a parameter that takes Divider's own default. id
        // (bit 0) and backgroundColor (bit 17) never clear a bit.
        var mask_ = -1
        while (reader.hasNext()) {
            // selectName matches the key against options and returns its index, or -1 when the key
            // is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, so extra fields do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // id must not be JSON null; its absence is checked separately when the Divider
                    // is built.
                    if (id == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null overrides any default with null.
                    mask_ = mask_ and (0x00000002).inv()
                }
                2 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000004).inv()
                }
                3 -> {
                    opacity = nullableFloatAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000008).inv()
                }
                4 -> {
                    aspectRatio = nullableFloatAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000010).inv()
                }
                5 -> {
                    frame = nullableFrameAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000020).inv()
                }
                6 -> {
                    padding = nullablePaddingAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000040).inv()
                }
                7 -> {
                    layoutPriority = nullableIntAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000080).inv()
                }
                8 -> {
                    offset = nullableOffsetAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000100).inv()
                }
                9 -> {
                    shadow = nullableShadowAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000200).inv()
                }
                10 -> {
                    mask = nullableNodeAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000400).inv()
                }
                11 -> {
                    accessibility = nullableAccessibilityAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00000800).inv()
                }
                12 -> {
                    overlay = nullableOverlayAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00001000).inv()
                }
                13 -> {
                    background = nullableBackgroundAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00002000).inv()
                }
                14 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    mask_ = mask_ and (0x00004000).inv()
                }
                15 -> {
                    children = listOfNodeAdapter.fromJson(reader)
                    // children may be absent, in which case its bit stays set and the default is
                    // used, but an explicit null is rejected here.
                    if (children == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "children",
                            "children",
                            reader)
                    }

                    mask_ = mask_ and (0x00008000).inv()
                }
                16 -> {
                    childIDs = listOfStringAdapter.fromJson(reader)
                    if (childIDs == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "childIDs",
                            "childIDs",
                            reader)
                    }

                    mask_ = mask_ and (0x00010000).inv()
                }
                // backgroundColor has no mask bit because it is required: a JSON null fails here,
                // and absence fails at build time.
                17 -> {
                    backgroundColor = colorAdapter.fromJson(reader)
                    if (backgroundColor == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "backgroundColor",
                            "backgroundColor",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffe0001 means bits 1 through 16 are all clear, so every defaultable property
        // appeared; bits 0 and 17 up stay set from -1. For example, JSON missing only opacity
        // leaves 0x8 set, so mask_ is 0xfffe0009 and the else branch runs.
        return if (mask_ == (0xfffe0001).toInt()) {
            // In this branch children and childIDs were both read and null-checked, so the
            // unchecked casts below cannot fail.
            @Suppress("UNCHECKED_CAST")
            Divider(
                id = id
                    ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                name = name,
                metadata = metadata,
                opacity = opacity,
                aspectRatio = aspectRatio,
                frame = frame,
                padding = padding,
                layoutPriority = layoutPriority,
                offset = offset,
                shadow = shadow,
                mask = mask,
                accessibility = accessibility,
                overlay = overlay,
                background = background,
                action = action,
                children = children as List<Node>,
                childIDs = childIDs as List<String>,
                backgroundColor = backgroundColor
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "backgroundColor",
                        "backgroundColor",
                        reader))
        } else {
            // At least one defaultable property was absent, so the Divider is built through
            // Kotlin's constructor for default arguments.
            @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
            val localConstructorRef = this.constructorRef
            // The parameter types are Divider's 18 properties in order, followed by the Int mask
            // and the marker type that Kotlin appends; getDeclaredConstructor throws if they do
            // not match.
            val constructorRef: Constructor<Divider> = localConstructorRef ?: Divider::class
                .java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Metadata::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Frame::class.java,
                    Padding::class.java,
                    Int::class.javaObjectType,
                    Offset::class.java,
                    Shadow::class.java,
                    Node::class.java,
                    Accessibility::class.java,
                    Overlay::class.java,
                    Background::class.java,
                    Action::class.java,
                    List::class.java,
                    List::class.java,
                    Color::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Passing mask_ makes every set bit pick the default for that parameter, and the
            // trailing null fills the marker slot; an absent id or backgroundColor still throws
            // missingProperty before the call.
            @Suppress("UNCHECKED_CAST")
            constructorRef.newInstance(
                id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                name,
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
                backgroundColor
                    ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "backgroundColor",
                        "backgroundColor",
                        reader),
                mask_,
                null)
        }
    }

    /**
     * Writes every property in the same key order as options, including null values; whether null
     * entries appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Divider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("opacity")
        nullableFloatAdapter.toJson(writer, value_.opacity)
        writer.name("aspectRatio")
        nullableFloatAdapter.toJson(writer, value_.aspectRatio)
        writer.name("frame")
        nullableFrameAdapter.toJson(writer, value_.frame)
        writer.name("padding")
        nullablePaddingAdapter.toJson(writer, value_.padding)
        writer.name("layoutPriority")
        nullableIntAdapter.toJson(writer, value_.layoutPriority)
        writer.name("offset")
        nullableOffsetAdapter.toJson(writer, value_.offset)
        writer.name("shadow")
        nullableShadowAdapter.toJson(writer, value_.shadow)
        writer.name("mask")
        nullableNodeAdapter.toJson(writer, value_.mask)
        writer.name("accessibility")
        nullableAccessibilityAdapter.toJson(writer, value_.accessibility)
        writer.name("overlay")
        nullableOverlayAdapter.toJson(writer, value_.overlay)
        writer.name("background")
        nullableBackgroundAdapter.toJson(writer, value_.background)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("children")
        listOfNodeAdapter.toJson(writer, value_.children)
        writer.name("childIDs")
        listOfStringAdapter.toJson(writer, value_.childIDs)
        writer.name("backgroundColor")
        colorAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of the label: 21 characters for the prefix, 7 for Divider
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Divider")
        append(')')
    }
}
