/*
 * Draws layers inside one Box, in this order: the background colour, the image at full width, then
 * a column aligned to the bottom.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The artist's banner: the image on [backgroundColor], with [header] and [footer] stacked at its
 * foot over a fade into the background colour.
 */
@Composable
fun ArtistHeaderImage(
    imageUrl: String?,
    contentScale: ContentScale,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    Box(modifier = modifier.background(backgroundColor)) {
        // Coil loads the image asynchronously; while it loads, or when the URL is null or the load
        // fails, only the background colour shows. A null description marks the image as
        // decorative for accessibility.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = contentScale,
        )
        // The gradient spans only the column's own height, which is the slots plus 16 dp of
        // padding on each side.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, backgroundColor)))
                .padding(16.dp),
        ) {
            // A null slot is skipped; with both slots null, the column is just 32 dp of gradient.
            header?.invoke()
            footer?.invoke()
        }
    }
}
