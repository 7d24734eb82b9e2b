/*
 * Graphics-layer block that rotates content around the Z axis by the state's value in degrees,
 * read when the layer is drawn.
 */
package app.artist.overlay

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class RotationGraphicsLayer(private val rotation: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationZ = rotation.value
    }
}
