/*
 * Draws one clickable feed card. It holds no state: the like flag and both callbacks come from the
 * caller.
 */
package app.eventcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import likes.LikeButton
import theme.AppTheme

/**
 * A feed card: the event's wide image, then its date (and an optional caption) beside the like
 * heart. A click on the heart calls [onSelectAction]; a click anywhere else calls [onClick].
 */
@Composable
fun EventCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    date: String,
    caption: String?,
    isLiked: Boolean,
    onSelectAction: () -> Unit,
    onClick: () -> Unit,
) {
    // Clipping comes before background and clickable, so both the fill and the ripple follow the
    // 12 dp rounded corners.
    Column(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.cardBackground)
            .clickable(onClick = onClick)
    ) {
        // Crop fills the full-width 16:9 box, cutting the edges of images with another shape.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
        )
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The date column takes all width the heart leaves, pushing the heart to the end of
            // the row.
            Column(Modifier.weight(1f)) {
                Text(date, color = AppTheme.colors.content, style = AppTheme.typography.label)
                // With no caption, only the date shows.
                if (caption != null) {
                    Text(caption, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
                }
            }
            // The heart has its own clickable, so a tap on it goes to onSelectAction, not onClick.
            // Its circle clip comes before padding, so the ripple and touch area include the 4 dp
            // padding.
            LikeButton(Modifier.clip(CircleShape).clickable(onClick = onSelectAction).padding(4.dp), isLiked)
        }
    }
}
