/*
 * Defines a Node that carries no content and whose only settable state is its children. The node
 * is constructed without arguments, and its JSON adapter assigns children afterwards. Moshi finds
 * EmptyNodeJsonAdapter through the JsonClass annotation.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonClass
import dx.Node
import ex.Action
import ex.Offset
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Shadow

/**
 * Node with the fixed id "empty" and no content of its own; only its children can be set.
 */
@JsonClass(generateAdapter = true)
internal class EmptyNode : Node {
    /**
     * Declared var so that EmptyNodeJsonAdapter can overwrite it after creating the node with the
     * no-arg constructor.
     */
    override var children: List<Node> = emptyList()
    override val id: String = "empty"
    override val name: String? = null
    override val metadata: Metadata? = null
    override val typeName: String = "EmptyNode"
    /**
     * Stays empty even when children is set, so it is not kept in step with children.
     */
    override val childIDs: List<String> = emptyList()

    /**
     * Every styling and layout property is a fixed null with no setter, so no JSON input can
     * change it.
     */
    override val opacity: Float? = null
    override val aspectRatio: Float? = null
    override val padding: Padding? = null
    override val layoutPriority: Int? = null
    override val offset: Offset? = null
    override val shadow: Shadow? = null
    override val accessibility: Accessibility? = null
    override val overlay: Overlay? = null
    override val background: Background? = null
    override val frame: Frame? = null
    override val action: Action? = null
    override val mask: Node? = null
}
