/*
 * Draws the like heart: filled when liked, outlined when not.
 */
package likes

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** The heart of a liked or not-liked event; the caller's [modifier] handles the click. */
@Composable
fun LikeButton(modifier: Modifier = Modifier, isLiked: Boolean) {
    // Both states use the theme's content tint, so only the icon's shape shows the state; with no
    // content description, the heart has no spoken label.
    Icon(
        imageVector = if (isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
        contentDescription = null,
        modifier = modifier,
        tint = AppTheme.colors.content,
    )
}
