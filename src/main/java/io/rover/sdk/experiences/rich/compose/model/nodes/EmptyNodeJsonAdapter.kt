/*
 * Reads and writes EmptyNode as a JSON object in which only the children key has meaning. fromJson
 * builds the node with its no-arg constructor and overwrites children when that key is present.
 * toJson writes just that one key, so the fixed id and the null styling properties never appear in
 * the output.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dx.Node

/**
 * Only a list-of-Node adapter is needed, because children is the one property of EmptyNode that
 * can be set.
 */
internal class EmptyNodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmptyNode>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("children")

    private val listOfNodeAdapter: JsonAdapter<List<Node>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(),
            "children")

    override fun fromJson(reader: JsonReader): EmptyNode {
        var children: List<Node>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Every other key, including id or name, is skipped, because EmptyNode's other
            // properties are fixed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    children = listOfNodeAdapter.fromJson(reader)
                    // An explicit null for children is rejected, while an absent key is allowed.
                    if (children == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "children",
                            "children",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        return EmptyNode().apply {
            // When the key was absent, children keeps its emptyList default.
            this.children = children ?: this.children
        }
    }

    /**
     * Writes only children, so a round trip keeps the child list and nothing else.
     */
    override fun toJson(writer: JsonWriter, value_: EmptyNode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        listOfNodeAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    /**
     * Capacity 31 is 21 characters for the prefix, 9 for EmptyNode and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("EmptyNode")
        append(')')
    }
}
