/*
 * Draw block that fills a circle in the surface colour, using the alpha state's value at draw
 * time.
 */
package app.artist.overlay

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class SurfaceBackgroundDraw(
    private val surfaceColor: Color,
    private val alpha: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The default radius is half the shorter side, centred, so the circle fits the bounds.
        drawScope.drawCircle(surfaceColor.copy(alpha = alpha.value))
    }
}
