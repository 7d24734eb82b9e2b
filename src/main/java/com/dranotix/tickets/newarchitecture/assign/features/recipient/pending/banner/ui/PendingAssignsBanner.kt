/*
 * Draws a white, rounded, bordered card holding one row: a dot image, a message stating how many
 * pending items are waiting, and a bold "view" label. Only that label reacts to taps, and a tap
 * calls goToPendingTransfers. The caller supplies the count and the modifier. The modifier is
 * applied to the card before the card is stretched to full width.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun PendingAssignsBanner(
    itemsCount: Int,
    goToPendingTransfers: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = ComposeColor.White),
        elevation = CardDefaults.cardElevation(2.dp),
        border = BorderStroke(1.dp, ComposeColor(Color.parseColor("#d6d6d6")))
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.notification_dot),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The count is formatted twice. pluralStringResource picks the plural form for
            // itemsCount and puts itemsCount into it, and that phrase becomes the argument of the
            // waiting message. For itemsCount = 3, the message receives the form chosen for 3 with
            // "3" inside it.
            Text(
                stringResource(
                    R.string.tickets_assign_pending_tickets_waiting_message,
                    pluralStringResource(
                        R.plurals.tickets_assign_tickets_count, itemsCount, itemsCount
                    )
                ),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
                color = ComposeColor.Black,
            )
            // The message before this label has weight 1f, so it takes all spare width and pushes
            // this label to the end of the row. Only this label is clickable, not the whole card.
            Text(
                stringResource(R.string.tickets_assign_view),
                modifier = Modifier.clickable {
                    goToPendingTransfers()
                },
                style = MaterialTheme.typography.bodyLarge,
                color = ComposeColor.Black,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
