/*
 * Converts an ExperienceModel to and from a JSON object with Moshi. In reading, each name in the
 * object is matched against a fixed name table, and its value goes to a per-property adapter built
 * once in the constructor from the given Moshi instance. Eight of the twelve properties are
 * required. The other four (localizations, userInfo, urlParameters, authorizers) are tracked in a
 * bitmask. The model is built by the plain constructor when all four were read; otherwise a
 * defaults constructor is found by reflection and cached. In writing, every property is emitted in
 * table order through the same adapters.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import nodes.Node
import styles.Appearance
import java.lang.reflect.Constructor

class ExperienceModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExperienceModel>() {
    /**
     * Each name's position here is the index selectName returns in fromJson, so this list and the
     * when-branches must keep the same order; for example, "localizations" at position 4 goes to
     * branch 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nodes", "screenIDs", "initialScreenID", "appearance", "localizations", "colors", "gradients", "fonts", "userInfo", "urlParameters", "authorizers", "segues")

    private val nodesAdapter: JsonAdapter<List<Node>> = moshi.adapter<List<Node>>(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(), "nodes")

    /**
     * Also reused for userInfo and urlParameters, which have the same List<String> type.
     */
    private val screenIDsAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "screenIDs")

    private val initialScreenIDAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "initialScreenID")

    private val appearanceAdapter: JsonAdapter<Appearance> = moshi.adapter<Appearance>(Appearance::class.java, emptySet(), "appearance")

    private val localizationsAdapter: JsonAdapter<Map<String, Map<String, String>>> = moshi.adapter<Map<String, Map<String, String>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)), emptySet(), "localizations")

    private val colorsAdapter: JsonAdapter<List<DocumentColor>> = moshi.adapter<List<DocumentColor>>(Types.newParameterizedType(List::class.java, DocumentColor::class.java), emptySet(), "colors")

    private val gradientsAdapter: JsonAdapter<List<DocumentGradient>> = moshi.adapter<List<DocumentGradient>>(Types.newParameterizedType(List::class.java, DocumentGradient::class.java), emptySet(), "gradients")

    private val fontsAdapter: JsonAdapter<List<DocumentFont>> = moshi.adapter<List<DocumentFont>>(Types.newParameterizedType(List::class.java, DocumentFont::class.java), emptySet(), "fonts")

    private val authorizersAdapter: JsonAdapter<List<Authorizer>> = moshi.adapter<List<Authorizer>>(Types.newParameterizedType(List::class.java, Authorizer::class.java), emptySet(), "authorizers")

    private val seguesAdapter: JsonAdapter<List<Segue>> = moshi.adapter<List<Segue>>(Types.newParameterizedType(List::class.java, Segue::class.java), emptySet(), "segues")

    /**
     * The defaults constructor is looked up only when first needed and then kept for later calls;
     * volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ExperienceModel>? = null

    /**
     * Each property waits in a nullable local until the whole object is read. A name seen twice
     * keeps its last value. An explicit JSON null for any property throws at once instead of
     * counting as absent.
     */
    override fun fromJson(reader: JsonReader): ExperienceModel {
        var nodes: List<Node>? = null
        var screenIDs: List<String>? = null
        var initialScreenID: String? = null
        var appearance: Appearance? = null
        var localizations: Map<String, Map<String, String>>? = null
        var colors: List<DocumentColor>? = null
        var gradients: List<DocumentGradient>? = null
        var fonts: List<DocumentFont>? = null
        var userInfoList: List<String>? = null
        var urlParametersList: List<String>? = null
        var authorizers: List<Authorizer>? = null
        var segues: List<Segue>? = null
        // Each cleared bit marks an optional property that was read.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the option's position for a known name, or -1 when the name is not in the
            // table.
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    nodes = nodesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodes", "nodes", reader)
                }
                1 -> {
                    screenIDs = screenIDsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenIDs", "screenIDs", reader)
                }
                2 -> {
                    initialScreenID = initialScreenIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialScreenID", "initialScreenID", reader)
                }
                3 -> {
                    appearance = appearanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appearance", "appearance", reader)
                }
                4 -> {
                    localizations = localizationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizations", "localizations", reader)
                    // Clears bit 4, the parameter position of localizations in the constructor;
                    // for example, -1 becomes 0xffffffef.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    colors = colorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colors", reader)
                }
                6 -> {
                    gradients = gradientsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gradients", "gradients", reader)
                }
                7 -> {
                    fonts = fontsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fonts", "fonts", reader)
                }
                8 -> {
                    userInfoList = screenIDsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfoList", "userInfo", reader)
                    // Bits 8, 9 and 10 match the positions of userInfo, urlParameters and
                    // authorizers in the constructor's parameter list.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    urlParametersList = screenIDsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlParametersList", "urlParameters", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    authorizers = authorizersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizers", "authorizers", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    segues = seguesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segues", "segues", reader)
                }
            }
        }
        // Absent required properties are only detected after this point, when the model is built.
        reader.endObject()
        // With every optional property present no constructor defaults are needed.
        if (mask0 == 0xfffff8ef.toInt()) {
            // Reached only when mask0 is 0xfffff8ef, meaning bits 4, 8, 9 and 10 are all cleared.
            // That means all four optional locals were assigned non-null values, so their
            // unchecked casts hold. A required property that never appeared still throws
            // missingProperty.
            return ExperienceModel(nodes = nodes ?: throw Util.missingProperty("nodes", "nodes", reader), screenIDs = screenIDs ?: throw Util.missingProperty("screenIDs", "screenIDs", reader), initialScreenID = initialScreenID ?: throw Util.missingProperty("initialScreenID", "initialScreenID", reader), appearance = appearance ?: throw Util.missingProperty("appearance", "appearance", reader), localizations = localizations as Map<String, Map<String, String>>, colors = colors ?: throw Util.missingProperty("colors", "colors", reader), gradients = gradients
                ?: throw Util.missingProperty("gradients", "gradients", reader), fonts = fonts ?: throw Util.missingProperty("fonts", "fonts", reader), userInfo = userInfoList as List<String>, urlParameters = urlParametersList as List<String>, authorizers = authorizers as List<Authorizer>, segues = segues ?: throw Util.missingProperty("segues", "segues", reader))
        } else {
            // The parameter types are the twelve property types in declaration order, followed by
            // the Int mask and the marker type that Kotlin's defaults constructor takes.
            val localConstructor: Constructor<ExperienceModel> = this.constructorRef ?: ExperienceModel::class.java.getDeclaredConstructor(List::class.java, List::class.java, String::class.java, Appearance::class.java, Map::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which parameters to replace with their
            // declared defaults. For example, if localizations is the only optional property read,
            // mask0 is 0xffffffef, so userInfo, urlParameters and authorizers take defaults and
            // the null locals passed for them are ignored. The trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                nodes ?: throw Util.missingProperty("nodes", "nodes", reader),
                screenIDs ?: throw Util.missingProperty("screenIDs", "screenIDs", reader),
                initialScreenID ?: throw Util.missingProperty("initialScreenID", "initialScreenID", reader),
                appearance ?: throw Util.missingProperty("appearance", "appearance", reader),
                localizations,
                colors ?: throw Util.missingProperty("colors", "colors", reader),
                gradients ?: throw Util.missingProperty("gradients", "gradients", reader),
                fonts ?: throw Util.missingProperty("fonts", "fonts", reader),
                userInfoList,
                urlParametersList,
                authorizers,
                segues ?: throw Util.missingProperty("segues", "segues", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected here instead of being written as JSON null; wrapping the adapter in
     * nullSafe handles nulls before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: ExperienceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve names are written in a fixed order, optional ones included, so the output
        // carries every property even when defaults were used in reading.
        writer.beginObject()
        writer.name("nodes")
        nodesAdapter.toJson(writer, value.nodes)
        writer.name("screenIDs")
        screenIDsAdapter.toJson(writer, value.screenIDs)
        writer.name("initialScreenID")
        initialScreenIDAdapter.toJson(writer, value.initialScreenID)
        writer.name("appearance")
        appearanceAdapter.toJson(writer, value.appearance)
        writer.name("localizations")
        localizationsAdapter.toJson(writer, value.localizations)
        writer.name("colors")
        colorsAdapter.toJson(writer, value.colors)
        writer.name("gradients")
        gradientsAdapter.toJson(writer, value.gradients)
        writer.name("fonts")
        fontsAdapter.toJson(writer, value.fonts)
        writer.name("userInfo")
        // userInfo and urlParameters are written through the shared List<String> adapter, just as
        // they are read.
        screenIDsAdapter.toJson(writer, value.userInfo)
        writer.name("urlParameters")
        screenIDsAdapter.toJson(writer, value.urlParameters)
        writer.name("authorizers")
        authorizersAdapter.toJson(writer, value.authorizers)
        writer.name("segues")
        seguesAdapter.toJson(writer, value.segues)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length of "GeneratedJsonAdapter(ExperienceModel)": 20 + 1 +
     * 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        (this).append("GeneratedJsonAdapter").append("(").append("ExperienceModel").append(")")
    }
}
