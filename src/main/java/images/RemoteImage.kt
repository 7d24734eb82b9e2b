/*
 * Shows a remote image, with one local drawable covering the loading, failed and missing-URL
 * cases.
 */
package images

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

/** An image loaded from [url], showing [placeholder] while it loads and when it fails or is null. */
@Composable
fun RemoteImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholder: Int,
) {
    // One painter serves all three states, so the placeholder looks the same whether the image is
    // loading, has failed or has no URL.
    val placeholderPainter = painterResource(placeholder)
    // contentScale defaults to Fit, which scales the whole image into the bounds without cropping
    // it.
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        fallback = placeholderPainter,
        contentScale = contentScale,
    )
}
