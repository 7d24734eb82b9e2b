/*
 * Draws an event's date line: a small calendar icon tinted to match its text, set side by side in
 * one row.
 */
package dates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.yinzcam.venues.sba.R
import theme.AppTheme

/** An event's [date] text after the calendar icon, both in [color]. */
@Composable
fun EventDate(modifier: Modifier = Modifier, date: String, color: Color) {
    // Items are 4dp apart and centred vertically, so the 16dp icon lines up with the caption text.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // With no content description, screen readers read only the date text.
        Icon(painterResource(R.drawable.ic_calendar_selected), contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
        Text(text = date, color = color, style = AppTheme.typography.caption)
    }
}
