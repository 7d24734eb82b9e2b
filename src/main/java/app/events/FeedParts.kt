/*
 * Two small composables of the events feed: a fixed-height title image and the body of an alert
 * sheet. AlertContent takes its texts from the AlertItem and hands the link and the dismissal back
 * through callbacks, so the caller decides how the URL opens and what dismissing does.
 */
package app.events

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yinzcam.venues.sba.R
import theme.AppTheme

/** The feed's title in the events top bar: the title-bar artwork, as the feed's header shows it. */
@Composable
fun FeedTitle() {
    // FillHeight scales the artwork to the 36dp height and keeps its aspect ratio; with a null
    // contentDescription the image has no spoken label.
    Image(
        painter = painterResource(R.drawable.title_bar),
        contentDescription = null,
        modifier = Modifier.height(36.dp),
        contentScale = ContentScale.FillHeight
    )
}

/** An alert in its sheet: title, description, and a button that opens the alert's link, then dismisses it. */
@Composable
fun AlertContent(alert: AlertItem, onLinkClick: (String) -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(alert.title, style = AppTheme.typography.title)
        Text(alert.description, style = AppTheme.typography.body)
        // onLinkClick runs before onDismiss, so the URL is handed over while the alert is still
        // shown; the button's label is the alert's own button text.
        Button(onClick = {
            onLinkClick(alert.url)
            onDismiss()
        }) {
            Text(alert.button)
        }
    }
}
