/*
 * Wraps a Material 3 IconButton whose colours come from iconButtonColors filled with the two given
 * colours. The caller's modifier comes first and the circle clip is applied after it, so anything
 * the caller sets, such as padding, sits outside the clipped round shape.
 */
package app.toolbar

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** A round toolbar button: [icon] in [contentColor] on a [containerColor] circle. */
@Composable
fun ToolbarIconButton(
    icon: ImageVector,
    contentColor: Color,
    containerColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.clip(CircleShape),
        colors = IconButtonDefaults.iconButtonColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        // The icon takes its tint from the button's contentColor.
        Icon(icon, contentDescription = null)
    }
}
