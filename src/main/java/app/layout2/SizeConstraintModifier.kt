/*
 * Measures its child with the incoming constraints unchanged, places it at the origin and
 * publishes every constraints value to a shared flow. l suspends until a non-zero constraints
 * value arrives, then turns its maximum width and height into a zc.g_2.
 */
package app.layout2

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class SizeConstraintModifier : LayoutModifier, zc.h_2 {
    /**
     * replay = 1 lets a caller of l that subscribes after a measure pass still receive the latest
     * constraints; DROP_OLDEST makes tryEmit always succeed, so measure never suspends.
     */
    val events = MutableSharedFlow<Constraints>(
        replay = 1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        events.tryEmit(constraints)

        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    // Waits for constraints from a measure pass; unbounded sides stay undefined.
    override suspend fun l(): zc.g_2 {
        // Zero-size constraints are skipped, so l keeps waiting for a later pass.
        val constraints = events.first { !it.isZero }
        val w = constraints.maxWidth
        val width: zc.c_2 = if (w != Constraints.Infinity) {
            wz.h_2.a(w)
            zc.a_2(w)
        } else {
            zc.b_2.a
        }

        // Mirrors the width branch: for example, a maxHeight of 800 gives zc.a_2(800).
        var height: zc.c_2 = zc.b_2.a
        val h = constraints.maxHeight
        if (h != Constraints.Infinity) {
            wz.h_2.a(h)
            height = zc.a_2(h)
        }

        return zc.g_2(width, height)
    }
}
