package likes

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.yinzcam.venues.sba.R
import theme.AppTheme

/** The heart of a liked or not-liked event; the caller's [modifier] handles the click. */
@Composable
fun LikeButton(modifier: Modifier = Modifier, isLiked: Boolean) {
    Icon(
        painter = painterResource(if (isLiked) R.drawable.baseline_favorite_24 else R.drawable.baseline_favorite_border_24),
        contentDescription = null,
        modifier = modifier,
        tint = AppTheme.colors.content,
    )
}
