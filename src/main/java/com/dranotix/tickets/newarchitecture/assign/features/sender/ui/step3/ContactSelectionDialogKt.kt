/*
 * Shows a Compose alert dialog where the user picks one phone number or email address of a
 * contact. ContactSelectionDialog builds the dialog body and passes each LazyColumn scope to
 * addPhoneItems or addEmailItems, which add one row per value. Tapping a row builds a Contact from
 * the contact's first and last name plus the tapped value and its type. That Contact goes to
 * onItemClicked, and then onDismiss closes the dialog. The cancel button and an outside dismiss
 * request call only onDismiss.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * Dialog showing the list of contact phones and emails. On click, will get notified with the
 * selected value
 *
 * @param contactDetails The details of the contact
 * @param onItemClicked Callback called whenever a value has been selected together with its type
 * @param onDismiss Callback called when dismissing the dialog
 */
@Composable
fun ContactSelectionDialog(
        contactDetails: ContactDetails,
        onItemClicked: (Contact) -> Unit,
        onDismiss: () -> Unit
) {
    // The confirm slot holds a cancel button, so the dialog has no confirm action. Both that
    // button and a dismiss request call onDismiss without reporting any selection.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary)
            ) {
                // The label comes from the platform's built-in cancel string, not from an app
                // resource.
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(stringResource(R.string.tickets_assign_step3_select_contact))
        },
        text = {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each section, header included, appears only when its list has entries. If both
                // lists are empty, the dialog shows only the title and the cancel button.
                if (contactDetails.phoneNumbers.isNotEmpty()) {
                    Text(stringResource(R.string.tickets_assign_step3_select_phone_number),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium)

                    // The content lambda runs with LazyListScope as its receiver, so `this` is the
                    // scope that addPhoneItems fills.
                    LazyColumn(
                        content = {
                            addPhoneItems(contactDetails, onItemClicked, onDismiss, this)
                        }
                    )

                    // This gap follows the phone section whenever phones exist, even when no email
                    // section comes after it.
                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )
                }

                if (contactDetails.emails.isNotEmpty()) {
                    Text(stringResource(R.string.tickets_assign_step3_select_email),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium)

                    LazyColumn(
                        content = {
                            addEmailItems(contactDetails, onItemClicked, onDismiss, this)
                        }
                    )
                }
            }
        },
        containerColor = Color.White
    )
}

/**
 * Adds one full-width clickable row for each phone number string into the given scope. With an
 * empty list it adds nothing.
 */
private fun addPhoneItems(
        contactDetails: ContactDetails,
        onItemClicked: (Contact) -> Unit,
        onDismiss: () -> Unit,
        listScope: LazyListScope
) {
    listScope.items(contactDetails.phoneNumbers) { phone ->
        Text(
            text = phone,
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The Contact reuses the dialog contact's names and takes the tapped
                        // number as its value, with type PHONE.
                        onItemClicked(Contact(contactDetails.firstName, contactDetails.lastName, phone, Contact.Type.PHONE))
                        // Selection is reported first and dismissal second, so the caller receives
                        // the choice before being told to close the dialog.
                        onDismiss()
                    }
                    .padding(16.dp)
        )
    }
}

/**
 * Mirrors addPhoneItems for the email list, with each row tagged MAIL instead of PHONE.
 */
private fun addEmailItems(
        contactDetails: ContactDetails,
        onItemClicked: (Contact) -> Unit,
        onDismiss: () -> Unit,
        listScope: LazyListScope
) {
    listScope.items(contactDetails.emails) { email ->
        Text(
            text = email,
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Builds the Contact with the tapped email as its value, then reports it
                        // before dismissing, in the same order as phone rows.
                        onItemClicked(Contact(contactDetails.firstName, contactDetails.lastName, email, Contact.Type.MAIL))
                        onDismiss()
                    }
                    .padding(16.dp)
        )
    }
}
