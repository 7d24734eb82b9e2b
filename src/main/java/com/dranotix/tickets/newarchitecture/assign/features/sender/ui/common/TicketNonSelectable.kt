/*
 * Renders a read-only ticket card: a white card with a thin grey border holds a ticket icon, the
 * ticket title and a one-line availability subtitle. The three children are placed with
 * ConstraintLayout, and each is anchored to the others instead of being stacked in a column. The
 * subtitle text is chosen from string resources based on the ticket's status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import androidx.compose.ui.layout.ContentScale

/**
 * Takes only the ticket and exposes no selection or click callback, so a caller cannot react to
 * taps on this card.
 */
@Composable
fun TicketNonSelectable(ticket: Ticket) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {},
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(
            1.dp,
            Color(
                AndroidColor.parseColor("#d6d6d6")
            )
        )
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // All three references are created up front because each child's constraints point at
            // the other children, not only at the parent.
            val (ticketIcon, ticketInfo, subtitleInfo) = createRefs()

            Image(
                painter = painterResource(R.drawable.ticket),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(ticketIcon) {
                        // The icon's top is tied to the title's top and its bottom to the
                        // subtitle's bottom, so the 20dp icon is centred vertically across both
                        // text lines.
                        top.linkTo(ticketInfo.top)
                        bottom.linkTo(subtitleInfo.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = ticket.title,
                modifier = Modifier
                    .constrainAs(ticketInfo) {
                        // The 10dp margin is the gap between the icon and the text column.
                        start.linkTo(ticketIcon.end, margin = 10.dp)
                        top.linkTo(parent.top)
                        // The title sits against the parent top, with its bottom tied to the
                        // subtitle, which keeps the subtitle directly below it.
                        bottom.linkTo(subtitleInfo.top)
                    },
                color = Color(AndroidColor.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )
            // Only AVAILABLE gets the available text; every other status value falls through to
            // the unavailable string.
            val assignCardSubtitle = if (ticket.status == Ticket.Status.AVAILABLE) {
                stringResource(R.string.tickets_assign_available)
            } else {
                stringResource(R.string.tickets_assign_unavailable)
            }
            Text(
                text = assignCardSubtitle,
                modifier = Modifier
                    .constrainAs(subtitleInfo) {
                        top.linkTo(ticketInfo.bottom)
                        // Aligning to the title's start gives both text lines the same left edge
                        // beside the icon.
                        start.linkTo(ticketInfo.start)
                    },
                color = Color(AndroidColor.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
