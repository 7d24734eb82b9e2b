/*
 * Draws one pending ticket transfer as a white, raised card with a round event image, a title, a
 * details line, and a ticket count with a counter icon. The image is loaded asynchronously from
 * the icon string and shows a placeholder drawable until it loads. Each child is placed through
 * ConstraintLayout references that point at one another, so moving or removing one element changes
 * where its neighbours land. A tap on the inner layout calls onClick.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import coil.compose.rememberAsyncImagePainter

/**
 * The caller supplies the values and the click handling; the item keeps no state of its own.
 */
@Composable
internal fun PendingTransferItem(
    icon: String,
    eventTitle: String,
    eventInfo: String,
    tickets: Int,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // Padding comes before clickable in the modifier chain, so the 16dp margin inside the card
        // is not part of the tap target.
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clickable { onClick() },
        ) {
            // createRefs gives five handles, one for each child below, matched by position in the
            // destructuring.
            val (eventIcon, eventName, eventDetails, ticketsCount, ticketsIcon) = createRefs()
            // The image's top is aligned with the title's top rather than with the parent, so the
            // 40dp circle follows the title if the title moves.
            Image(
                painter = rememberAsyncImagePainter(
                    icon,
                    placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(eventIcon) {
                        top.linkTo(eventName.top)
                        start.linkTo(parent.start)
                    },
                contentScale = ContentScale.Crop,
            )
            Text(
                text = eventTitle,
                modifier = Modifier.constrainAs(eventName) {
                    // The title starts 10dp after the image's end edge.
                    start.linkTo(eventIcon.end, 10.dp)
                    top.linkTo(parent.top)
                    // The title links to the details text and the details text links back to it,
                    // so the two are placed vertically as a linked pair.
                    bottom.linkTo(eventDetails.top)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )
            // The details text spans from the title's start to 8dp before the count, so long text
            // wraps instead of running under the count.
            Text(
                text = eventInfo,
                modifier = Modifier.constrainAs(eventDetails) {
                    start.linkTo(eventName.start)
                    top.linkTo(eventName.bottom)
                    end.linkTo(ticketsCount.start, 8.dp)
                    width = Dimension.fillToConstraints
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
            )
            // A count of 3 is shown as "3x". The text's height is stretched to match the icon's
            // top and bottom, which keeps the two centred on the same row.
            Text(
                text = "${tickets}x",
                modifier = Modifier.constrainAs(ticketsCount) {
                    top.linkTo(ticketsIcon.top)
                    bottom.linkTo(ticketsIcon.bottom)
                    end.linkTo(ticketsIcon.start)
                    height = Dimension.fillToConstraints
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )
            // The 20dp counter icon is pinned to the bottom-right corner, and the count text is
            // placed relative to it.
            Image(
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ticketsIcon) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
