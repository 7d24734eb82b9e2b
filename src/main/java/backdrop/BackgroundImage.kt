package backdrop

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

/** A decorative image filling [modifier]'s bounds, loaded from [request] (with its transformations). */
@Composable
fun BackgroundImage(request: ImageRequest, modifier: Modifier = Modifier) {
    AsyncImage(model = request, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
