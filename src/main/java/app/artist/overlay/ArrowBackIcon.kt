/*
 * Draws the rounded back arrow in the given colour.
 */
package app.artist.overlay

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun ArrowBackIcon(contentColour: Color) {
    // The auto-mirrored icon flips for right-to-left layouts, and the null description marks it as
    // decorative for accessibility services.
    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null, tint = contentColour)
}
