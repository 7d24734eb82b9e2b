/*
 * Builds a Material 3 ripple from arguments Java can pass.
 */
package material

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Java's way to Material 3's ripple, whose name Java can't call: radius in dp, colour packed in a long. */
object Ripple {
    /**
     * The long is the colour's packed value, not an ARGB int, and the float becomes a Dp radius.
     */
    @JvmStatic
    fun create(bounded: Boolean, radius: Float, color: Long): IndicationNodeFactory =
        ripple(bounded, Dp(radius), Color(color.toULong()))
}
