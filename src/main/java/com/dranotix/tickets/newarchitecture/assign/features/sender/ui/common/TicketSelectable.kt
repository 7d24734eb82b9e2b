/*
 * Renders one ticket as a white card with a light grey border, holding an icon, the ticket title,
 * an availability line and an action button, all placed by a ConstraintLayout. Each
 * status-dependent choice compares ticket.status with Ticket.Status.AVAILABLE: any other status
 * dims both text lines, switches the subtitle string and disables the button. The caller supplies
 * the button label and gets the same ticket back through onClick when the button is pressed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun TicketSelectable(
    ticket: Ticket,
    text: String,
    onClick: (Ticket) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = White),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6"))),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // Each child below binds itself to one of these references through constrainAs, so a
            // child can link to one declared after it, as the icon does with title and subtitle.
            val (icon, title, subtitle, button) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ticket),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(icon) {
                        // Linking top to the title's top and bottom to the subtitle's bottom
                        // centres the 20 dp icon vertically across both text lines.
                        top.linkTo(title.top)
                        bottom.linkTo(subtitle.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Inside,
            )

            Text(
                text = ticket.title,
                modifier = Modifier.constrainAs(title) {
                    // The title starts 10 dp after the icon, and the subtitle and button align
                    // their start to this column, so all three share the same indent.
                    start.linkTo(icon.end, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                },
                color = Color(
                    AndroidColor.parseColor(
                        if (ticket.status == Ticket.Status.AVAILABLE) "#121212" else "#646464"
                    )
                ),
                style = MaterialTheme.typography.titleSmall,
            )

            Text(
                text = if (ticket.status == Ticket.Status.AVAILABLE) {
                    // Only AVAILABLE selects this string; every other status falls through to the
                    // unavailable one.
                    stringResource(R.string.tickets_assign_available)
                } else {
                    stringResource(R.string.tickets_assign_unavailable)
                },
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                },
                color = if (ticket.status == Ticket.Status.AVAILABLE) {
                    // In each state the subtitle is one step lighter than the title, and the
                    // available subtitle reuses the colour of the unavailable title.
                    Color(AndroidColor.parseColor("#646464"))
                } else {
                    Color(AndroidColor.parseColor("#999999"))
                },
                style = MaterialTheme.typography.bodySmall,
            )

            // Disabled for any status other than AVAILABLE, so onClick can only fire for an
            // available ticket; the callback gets the ticket, not the label.
            Button(
                onClick = { onClick(ticket) },
                modifier = Modifier.constrainAs(button) {
                    // Placed 15 dp below the subtitle and starting at the text column rather than
                    // under the icon.
                    top.linkTo(subtitle.bottom, 15.dp)
                    start.linkTo(subtitle.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the button from the subtitle's start to the
                    // parent's end instead of wrapping its label.
                    width = Dimension.fillToConstraints
                },
                enabled = ticket.status == Ticket.Status.AVAILABLE,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.primaryContainer,
                ),
            ) {
                // The label comes from the caller's text parameter, not from the ticket.
                Text(text = text, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
