/*
 * A pill-shaped filter button: a Row on a fully rounded background in the given colour, holding
 * the label, a tinted icon and, optionally, a close icon. A click on the button itself is handled
 * by whatever clickable the caller puts in modifier. Only the close icon has a click of its own,
 * which calls onClear.
 */
package app.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The filter drop-down's button: [text] with [icon], and a clear button when [showClear]. */
@Composable
fun FilterButton(
    modifier: Modifier,
    showClear: Boolean,
    color: Color,
    icon: Painter,
    text: String,
    onClear: () -> Unit
) {
    // The background comes before the caller's modifier and the padding after it, so the colour
    // fills the whole pill and a clickable passed in covers the padded area.
    // RoundedCornerShape(50) means 50 percent, which gives fully round ends.
    Row(
        modifier = Modifier
            .background(color, RoundedCornerShape(50))
            .then(modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = AppTheme.colors.onBackground, style = AppTheme.typography.label)
        // The tint forces the icon into the same onBackground colour as the text, whatever colours
        // the painter has.
        Image(icon, contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(AppTheme.colors.onBackground))
        if (showClear) {
            // The close icon has its own clickable inside the row, so a tap on it goes to onClear
            // rather than to a clickable set on the row through modifier.
            Icon(
                Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(20.dp).clickable(onClick = onClear),
                tint = AppTheme.colors.onBackground
            )
        }
    }
}
