/*
 * Converts Screen values to and from JSON objects with Moshi, handing each property to an adapter
 * built once from the supplied Moshi instance. Reading walks the object's keys through a fixed
 * name table, keeps each value in a local, and records in a bitmask which optional keys appeared.
 * If all of them appeared it calls the Screen constructor directly; otherwise it looks up, by
 * reflection, the constructor that fills in defaults, and caches it. Writing emits all twenty-one
 * keys in the name table's order, and the cached constructor is the only state kept between calls.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Action
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Offset
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import io.rover.sdk.experiences.rich.compose.model.values.StatusBarStyle
import java.lang.reflect.Constructor

class ScreenJsonAdapter(moshi: Moshi) : JsonAdapter<Screen>() {
    /**
     * The position of each name is the index selectName returns, and fromJson's when branches and
     * bit positions depend on it: index i clears bit 1 shl i, so reordering this table breaks both
     * the mapping and the bitmask.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata", "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask", "accessibility", "overlay", "background", "action", "children", "childIDs", "backgroundColor", "androidStatusBarBackgroundColor", "androidStatusBarStyle", "conversionTags")

    /**
     * Adapters are resolved once per adapter instance, so fromJson and toJson do no Moshi lookups
     * per call.
     */
    val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")
    val metadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java, emptySet(),
        "metadata")
    val opacityAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "opacity")
    val frameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java, emptySet(), "frame")
    val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java, emptySet(),
        "padding")
    val layoutPriorityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "layoutPriority")
    val offsetAdapter: JsonAdapter<Offset?> = moshi.adapter(Offset::class.java, emptySet(),
        "offset")
    val shadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java, emptySet(),
        "shadow")
    /**
     * mask and the entries of children are both Node, so nested nodes are parsed by whatever
     * adapter Moshi supplies for Node.
     */
    val maskAdapter: JsonAdapter<Node?> = moshi.adapter(Node::class.java, emptySet(), "mask")
    val accessibilityAdapter: JsonAdapter<Accessibility?> =
        moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")
    val overlayAdapter: JsonAdapter<Overlay?> = moshi.adapter(Overlay::class.java, emptySet(),
        "overlay")
    val backgroundAdapter: JsonAdapter<Background?> = moshi.adapter(Background::class.java,
        emptySet(), "background")
    val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(),
        "action")
    val childrenAdapter: JsonAdapter<List<Node>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(), "children")
    /**
     * The same List<String> adapter is reused for conversionTags, which has the same type.
     */
    val childIDsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                "childIDs")
    /**
     * Shared by backgroundColor and androidStatusBarBackgroundColor, both ColorReference.
     */
    val backgroundColorAdapter: JsonAdapter<ColorReference> =
        moshi.adapter(ColorReference::class.java, emptySet(), "backgroundColor")
    val androidStatusBarStyleAdapter: JsonAdapter<StatusBarStyle?> =
        moshi.adapter(StatusBarStyle::class.java, emptySet(), "androidStatusBarStyle")

    @Volatile
    var constructorCache: Constructor<Screen>? = null

    override fun fromJson(reader: JsonReader): Screen {
        reader.beginObject()

        // Every local starts as null, so a key that never appears and a key not yet reached look
        // the same until the bitmask is checked.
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
        var backgroundColor: ColorReference? = null
        var androidStatusBarBackgroundColor: ColorReference? = null
        var androidStatusBarStyle: StatusBarStyle? = null
        var conversionTags: List<String>? = null

        // Starts as -1, all 32 bits set; an optional key clears its bit when read, and a set bit
        // later tells Screen's constructor to use that parameter's default.
        var bitmask: Int = 0.inv()
        while (reader.hasNext()) {
            // If a key occurs twice, the later value overwrites the earlier one in its local.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id is required, so it has no bit: an explicit JSON null throws here, and a
                // missing key throws missingProperty after the loop.
                0 -> {
                    id = idAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                // The bit is cleared before reading, so an explicit null still counts as present
                // and overrides the default with null; for index 1 the bit is 0x2.
                1 -> {
                    bitmask = bitmask and 0x2.inv()
                    name = nameAdapter.fromJson(reader)
                }
                2 -> {
                    bitmask = bitmask and 0x4.inv()
                    metadata = metadataAdapter.fromJson(reader)
                }
                3 -> {
                    bitmask = bitmask and 0x8.inv()
                    opacity = opacityAdapter.fromJson(reader)
                }
                // aspectRatio reuses the Float adapter because both properties are Float?.
                4 -> {
                    bitmask = bitmask and 0x10.inv()
                    aspectRatio = opacityAdapter.fromJson(reader)
                }
                5 -> {
                    bitmask = bitmask and 0x20.inv()
                    frame = frameAdapter.fromJson(reader)
                }
                6 -> {
                    bitmask = bitmask and 0x40.inv()
                    padding = paddingAdapter.fromJson(reader)
                }
                7 -> {
                    bitmask = bitmask and 0x80.inv()
                    layoutPriority = layoutPriorityAdapter.fromJson(reader)
                }
                8 -> {
                    bitmask = bitmask and 0x100.inv()
                    offset = offsetAdapter.fromJson(reader)
                }
                9 -> {
                    bitmask = bitmask and 0x200.inv()
                    shadow = shadowAdapter.fromJson(reader)
                }
                10 -> {
                    bitmask = bitmask and 0x400.inv()
                    mask = maskAdapter.fromJson(reader)
                }
                11 -> {
                    bitmask = bitmask and 0x800.inv()
                    accessibility = accessibilityAdapter.fromJson(reader)
                }
                12 -> {
                    bitmask = bitmask and 0x1000.inv()
                    overlay = overlayAdapter.fromJson(reader)
                }
                13 -> {
                    bitmask = bitmask and 0x2000.inv()
                    background = backgroundAdapter.fromJson(reader)
                }
                14 -> {
                    bitmask = bitmask and 0x4000.inv()
                    action = actionAdapter.fromJson(reader)
                }
                // The key is optional but may not be JSON null; if it is absent, bit 0x8000 stays
                // set and Screen's default applies.
                15 -> {
                    bitmask = bitmask and 0x8000.inv()
                    children = childrenAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("children", "children", reader)
                }
                16 -> {
                    bitmask = bitmask and 0x10000.inv()
                    childIDs = childIDsAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("childIDs", "childIDs", reader)
                }
                // Like id, backgroundColor is required and clears no bit, which is why bit 0x20000
                // stays set in the fast-path check below.
                17 -> {
                    backgroundColor = backgroundColorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                }
                // Optional but non-null: absence keeps bit 0x40000 set, while an explicit null
                // throws.
                18 -> {
                    bitmask = bitmask and 0x40000.inv()
                    androidStatusBarBackgroundColor = backgroundColorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("androidStatusBarBackgroundColor", "androidStatusBarBackgroundColor", reader)
                }
                19 -> {
                    bitmask = bitmask and 0x80000.inv()
                    androidStatusBarStyle = androidStatusBarStyleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("androidStatusBarStyle", "androidStatusBarStyle", reader)
                }
                // Bit 20, the last table entry, is 0x100000.
                20 -> {
                    bitmask = bitmask and 0x100000.inv()
                    conversionTags = childIDsAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("conversionTags", "conversionTags", reader)
                }
            }
        }
        reader.endObject()

        // -1966079 equals ~0x1DFFFE: every bit set except 1 through 16 and 18 through 20, so
        // equality means all nineteen optional keys were read, leaving only bit 0 (id), bit 17
        // (backgroundColor) and bits 21 to 31 set. Example: omit "shadow" and bit 0x200 stays set,
        // the values differ, and the else branch runs.
        return if (bitmask == -1966079) {
            // The !! operators cannot fail here: each of those bits is cleared only in a branch
            // that throws on JSON null, so a cleared bit implies a non-null local.
            Screen(
                    id ?: throw Util.missingProperty("id", "id", reader)
                    , name, metadata, opacity,
                    aspectRatio, frame, padding, layoutPriority, offset, shadow, mask,
                    accessibility, overlay, background, action, children!!, childIDs!!,
                    backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
                    androidStatusBarBackgroundColor!!,
                    androidStatusBarStyle!!,
                conversionTags!!
            )
        } else {
            // Looks up Kotlin's default-arguments constructor, which takes the twenty-one
            // properties, then an Int mask and a marker. The parameter types listed here must stay
            // in the same order as Screen's primary constructor.
            val localConstructor = constructorCache ?: Screen::class.java.getDeclaredConstructor(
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
                    ColorReference::class.java,
                    ColorReference::class.java,
                    StatusBarStyle::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stored only after a successful lookup, so a failing getDeclaredConstructor
                // leaves the cache null.
                constructorCache = it
            }
            // id and backgroundColor are still checked because they have no bit to fall back on;
            // bitmask tells the constructor which parameters to default, and the trailing null
            // fills the marker slot.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader)
                    , name, metadata, opacity, aspectRatio, frame,
                    padding, layoutPriority, offset, shadow, mask, accessibility, overlay, background, action,
                    children, childIDs,
                    backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
                    androidStatusBarBackgroundColor,
                    androidStatusBarStyle,
                    conversionTags,
                    bitmask,
                    null
            )
        }
    }

    /**
     * Passes every property, null or not, to its adapter, and writes the keys in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: Screen?) {
        // A null Screen is rejected outright rather than written as JSON null; nullable use needs
        // the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // aspectRatio is written with the Float adapter, matching how fromJson reads it.
        opacityAdapter.toJson(writer, value_.aspectRatio)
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
        childrenAdapter.toJson(writer, value_.children)
        writer.name("childIDs")
        childIDsAdapter.toJson(writer, value_.childIDs)
        writer.name("backgroundColor")
        backgroundColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("androidStatusBarBackgroundColor")
        // Written with the same ColorReference adapter that fromJson uses for this key.
        backgroundColorAdapter.toJson(writer, value_.androidStatusBarBackgroundColor)
        writer.name("androidStatusBarStyle")
        androidStatusBarStyleAdapter.toJson(writer, value_.androidStatusBarStyle)
        writer.name("conversionTags")
        // conversionTags goes through the List<String> adapter, as in fromJson.
        childIDsAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Screen)", so the builder never has to grow.
     */
    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(").append("Screen").append(')') }
    }
}
