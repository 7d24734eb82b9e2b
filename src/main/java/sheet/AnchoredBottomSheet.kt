/*
 * Implements a bottom sheet that rests at named anchors over a screen. The state keeps the current
 * anchor and an animated visible height in dp. The scaffold measures its own height, hands it to
 * the state, and shifts the sheet down so only the visible height shows. animateToAnchor needs the
 * scaffold to have measured first, because the expanded height is the container's height.
 */
package sheet

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A resting position of an [AnchoredBottomSheetScaffold]'s sheet, found by [name]. */
interface SheetAnchor {
    /**
     * Names must be unique among a state's anchors, since lookups take the first match.
     */
    val name: String

    /** How much of the sheet shows at this anchor in a scaffold [containerHeight] high. */
    fun visibleHeight(containerHeight: Dp): Dp

    /** Space kept free below the sheet's content at this anchor. */
    val bottomPadding: Dp get() = 0.dp
}

/** An anchor that shows a fixed [height] in dp of the sheet; 0 hides it. */
data class FixedSheetAnchor(override val name: String, val height: Int) : SheetAnchor {
    /**
     * Ignores the container: height 56 shows 56dp on any screen.
     */
    override fun visibleHeight(containerHeight: Dp): Dp = height.dp
}

/** The anchor "expanded": the sheet covers the scaffold, its content kept above [bottomPadding] (the navigation bar). */
data class ExpandedSheetAnchor(override val bottomPadding: Dp) : SheetAnchor {
    override val name: String = "expanded"

    override fun visibleHeight(containerHeight: Dp): Dp = containerHeight
}

/** Where the sheet of an [AnchoredBottomSheetScaffold] rests among [anchors]; it starts at the first. */
class AnchoredBottomSheetState(val anchors: List<SheetAnchor>) {
    /**
     * An empty anchor list throws here, since first() needs an element.
     */
    var currentAnchor: SheetAnchor by mutableStateOf(anchors.first())
        private set

    /**
     * Zero until the scaffold's effect runs, so moving to expanded before then animates to 0.
     */
    internal var containerHeight: Dp = 0.dp
    /**
     * The visible height in dp, kept as a plain float; it starts hidden until the scaffold snaps
     * it.
     */
    internal val visibleHeight = Animatable(0f)

    /** Moves the sheet to the anchor named [name] (there must be one) and animates it there. */
    suspend fun animateToAnchor(name: String) {
        val anchor = anchors.first { it.name == name }
        // Set before the animation, so bottomPadding and anything reading the name change at once;
        // a newer call cancels an animation still running.
        currentAnchor = anchor
        visibleHeight.animateTo(anchor.visibleHeight(containerHeight).value)
    }
}

/** The state for [anchors], kept while the anchors stay equal (the anchor classes compare by value). */
@Composable
fun rememberAnchoredBottomSheetState(anchors: List<SheetAnchor>): AnchoredBottomSheetState =
    remember(anchors) { AnchoredBottomSheetState(anchors) }

/** [content] with a bottom sheet of [sheetContent] over it, showing as much as the state's anchor says. */
@Composable
fun AnchoredBottomSheetScaffold(
    state: AnchoredBottomSheetState,
    modifier: Modifier = Modifier,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier) {
        val containerHeight = maxHeight
        // Runs again when the height changes and snaps, without animation, to the current anchor's
        // height at the new size.
        LaunchedEffect(containerHeight) {
            state.containerHeight = containerHeight
            state.visibleHeight.snapTo(state.currentAnchor.visibleHeight(containerHeight).value)
        }
        // Content is placed first, so the sheet draws over it.
        content()
        // A box as high as the container, pushed down by the hidden part: in 800dp with 56 visible
        // it sits 744dp down. The offset is read during layout, so animation frames skip
        // recomposition.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(containerHeight)
                .offset { IntOffset(0, (containerHeight - state.visibleHeight.value.dp).roundToPx()) }
                .clipToBounds()
                .background(AppTheme.colors.sheetBackground, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .padding(bottom = state.currentAnchor.bottomPadding)
        ) {
            sheetContent()
        }
    }
}
