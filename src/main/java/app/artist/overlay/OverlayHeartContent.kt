/*
 * Draws the heart button for an event in the artist overlay, showing the loaded artist's favourite
 * flag and reporting taps to the caller as a HeartClick action.
 */
package app.artist.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import eventmodel.EventItem
import likes.LikeButton
import modifiers.tagged

@Composable
private fun AnimatedVisibilityScope.OverlayHeartContent(
    onAction: (ArtistViewAction) -> Unit,
    event: EventItem,
    state: LoadedArtistState
) {
    // Order matters: the outer 8dp padding insets the clip, so the circular ripple and touch area
    // sit 8dp inside the bounds, and the inner 8dp keeps the heart off the circle's edge.
    val modifier = Modifier.tagged("[SBA] Artist Overlay Heart")
        .padding(8.dp).clip(CircleShape)
        .clickable(
            onClick = {
                onAction(ArtistViewAction.HeartClick(event.id))
            }
        ).padding(8.dp)
    // The click is handled by the modifier above, so LikeButton gets no completion callback of its
    // own.
    LikeButton(
        modifier = modifier,
        isFavourite = state.artist.isFavourite,
        onActionDone = null,
    )
}
