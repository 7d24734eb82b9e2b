/*
 * Renders one ticket as a white, bordered card with a checkbox and the ticket title, and the whole
 * card acts as the toggle. The caller owns the checked state: a tap reports the inverted value
 * through onCheckedChange, and the caller must pass the new isChecked back in. Ticket status only
 * changes the text colour and adds an unavailable line; isEnabled alone decides whether taps are
 * accepted.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

@Composable
internal fun TicketCheckbox(
    ticket: Ticket,
    isChecked: Boolean,
    isEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // With isEnabled false, clickable ignores taps and no callback fires. Otherwise a tap sends
    // the opposite of the current state, so a checked card reports false.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled) { onCheckedChange(!isChecked) },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFD6D6D6))

    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null onCheckedChange makes the checkbox display-only, so taps reach the card's
            // clickable and each toggle is reported once.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null,
                enabled = isEnabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(0xFF121212),
                    uncheckedColor = Color(0xFFBFBFBF),
                    checkmarkColor = Color.White
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                // Only AVAILABLE titles get the dark colour; every other status, INELIGIBLE
                // included, is shown in grey.
                Text(
                    text = ticket.title,
                    color = if (ticket.status == Ticket.Status.AVAILABLE) Color(0xFF121212) else Color(
                        0xFF646464
                    ),
                    style = MaterialTheme.typography.bodyLarge
                )

                // The extra unavailable line appears only for INELIGIBLE. Other non-available
                // statuses show just the greyed title.
                if (ticket.status == Ticket.Status.INELIGIBLE) {
                    Text(
                        text = stringResource(R.string.tickets_assign_unavailable),
                        color = Color(0xFF999999),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
