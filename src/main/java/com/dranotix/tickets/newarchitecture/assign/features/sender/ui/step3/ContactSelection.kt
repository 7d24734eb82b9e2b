/*
 * Renders the third assign step's contact picker. It shows two full-width buttons, one to add a
 * contact from the device and one to type a contact in, then an optional list of recent contacts,
 * then a divider and a cancel button. The composable holds no state of its own. Each tap is
 * reported through the matching callback, so the caller decides what happens next.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    list: List<Contact>?,
    onResentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp)) {
        // One theme colour fills the first button and outlines the second, so both buttons share
        // it.
        val borderColor = AssignTheme.colors.primaryContainer
        Button(
            onClick = onAddFromMyContact,
            modifier = Modifier.fillMaxWidth(1.0f),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = borderColor),
        ) {
            Text(text = stringResource(R.string.tickets_assign_step3_add_from_my_contacts))
        }
        OutlinedButton(
            onClick = onEnterManually,
            modifier = Modifier.fillMaxWidth(1.0f),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, borderColor),
        ) {
            Text(text = stringResource(R.string.tickets_assign_step3_enter_manually))
        }
        // Null and empty lists are treated alike: takeIf turns an empty list into null. So the
        // recent-contacts header and its spacers appear only when at least one contact exists.
        val contacts = list?.takeIf(List<Contact>::isNotEmpty)
        if (contacts != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.tickets_assign_step3_recent_contacts),
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Contacts are drawn in list order, each followed by an 8 dp gap. The row callback
            // passes the tapped contact unchanged to onResentContactSelected, and the third
            // argument is always null.
            contacts.forEach { contact ->
                Contact(contact, { onResentContactSelected(it) }, null)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // The divider and cancel button are drawn whether or not any recent contacts were shown.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(0.dp, 8.dp, 0.dp, 8.dp),
            color = Color(android.graphics.Color.parseColor("#d6d6d6")),
        )
        TextButton(
            onClick = onCancelTicketSelected,
            modifier = Modifier.fillMaxWidth(1.0f),
        ) {
            Text(text = stringResource(R.string.tickets_assign_step3_cancel))
        }
    }
}
