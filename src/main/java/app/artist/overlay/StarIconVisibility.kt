/*
 * Shows an event's date as an icon label, with a star for events that are tonight and a calendar
 * icon for any other day.
 */
package app.artist.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import com.yinzcam.venues.sba.R
import components.IconLabel
import eventmodel.EventItem
import ui.theme.LocalConcertoColours

@Composable
internal fun AnimatedVisibilityScope.StarIconVisibility(
    event: EventItem,
    contentColour: Color
) {
    // The star comes from the material icon set, while the calendar is loaded from the app's own
    // drawable resources, so both end up as an ImageVector for one painter call.
    val icon = if (event.isTonight) {
        Icons.Rounded.Star
    } else {
        ImageVector.vectorResource(R.drawable.ic_calendar_selected)
    }
    // The date text is used as the label's content description, while the icon tint comes from the
    // theme's colours rather than from contentColour.
    IconLabel(
        icon = rememberVectorPainter(icon),
        contentDescription = event.date,
        contentColour = contentColour,
        tint = LocalConcertoColours.currentColours.iconTint,
    )
}
