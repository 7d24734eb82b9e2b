/*
 * Graphics-layer block that adds a shadow to a circular surface once content has scrolled and
 * removes it at the top.
 */
package app.artist.overlay

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ScrollFadeLayer(private val hasScrolled: State<Boolean>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // 16dp of elevation once the content has been scrolled
        graphicsLayer.shadowElevation =
            if (hasScrolled.value) graphicsLayer.density * 16 else 0f
        // Without the shape the shadow would follow the default rectangle, not the circle.
        graphicsLayer.shape = CircleShape
    }
}
