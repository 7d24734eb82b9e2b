/*
 * Renders a ticket picker made of a header row whose switch shows or hides a list of ticket
 * checkboxes, a description line, and a cancel/confirm button pair. Checked state lives in a local
 * map from ticket id to Boolean, seeded from selectedTickets; each checkbox toggle replaces the
 * map and reports it through onSelectedTicketsChanged. List visibility is owned by the caller
 * through isTicketsListVisible and onTicketsListSwitchChange, so the switch only moves when the
 * caller passes the new value back. On confirm, the available tickets are filtered down to those
 * whose id maps to true.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun DependantSection(
    modifier: Modifier,
    text: String,
    confirmButtonText: String,
    confirmButtonEnabled: Boolean = true,
    isEditOperation: Boolean,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    availableDependantTickets: List<Ticket>?,
    selectedTickets: List<Ticket>?,
    onCancelTicketSelection: () -> Unit,
    onConfirm: (List<Ticket>) -> Unit,
    isTicketsListVisible: Boolean = false,
    onTicketsListSwitchChange: (Boolean) -> Unit,
) {
    // remember has no key, so selectedTickets only seeds the map on first composition; later
    // changes to that parameter do not reset the user's checks.
    var selectedDependantTickets by remember {
        // A null selection becomes an empty map; every id present starts as true, and duplicate
        // ids collapse into one entry.
        mutableStateOf((selectedTickets ?: listOf()).associate { it.id to true })
    }
    ConstraintLayout(
        modifier = modifier
    ) {
        val (info, details, list, cancelButton, confirmButton) = createRefs()

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(info) {
                    top.linkTo(parent.top, margin = 8.dp)
                    start.linkTo(parent.start)
                }) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = Color(
                                    android.graphics.Color.parseColor("#121212")
                                )
                            )
                        ) {
                            append(text)
                        }
                    },
                    style = MaterialTheme.typography.titleSmall
                )
            }

            Switch(
                checked = isTicketsListVisible,
                onCheckedChange = onTicketsListSwitchChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF014DE1),
                    checkedBorderColor = Color(0xFF9A9A9A),
                    checkedIconColor = Color.White,
                    uncheckedThumbColor = Color(0xFFE1E1E1),
                    uncheckedTrackColor = Color.LightGray.copy(alpha = ContentAlpha.disabled),
                    uncheckedBorderColor = Color(0xFF9A9A9A),
                ),
            )
        }

        Text(
            text = stringResource(R.string.tickets_assign_dependant_sec),
            color = Color(0xFF646464),
            modifier = Modifier.constrainAs(details) {
                start.linkTo(parent.start)
                top.linkTo(info.bottom, 4.dp)
            },
            style = MaterialTheme.typography.bodyMedium,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.constrainAs(list) {
                start.linkTo(parent.start)
                top.linkTo(details.bottom, 12.dp)
            }
        ) {
            // Only the list, including the empty-state message, depends on the switch; the checked
            // map stays alive while hidden, so hiding and showing the list keeps earlier checks.
            if (isTicketsListVisible) {
                val noTicketsAvailable = areNoTicketsAvailable(availableDependantTickets, selectedTickets)
                if (noTicketsAvailable) {
                    NoTicketsAvailable()
                } else {
                    availableDependantTickets?.forEach { ticket ->
                        // When editing, tickets that are already selected stay enabled
                        val enabled = if (!isEditOperation || selectedTickets == null) {
                            // Outside edit mode, or with no prior selection, only AVAILABLE
                            // tickets can be toggled.
                            ticket.status == Ticket.Status.AVAILABLE
                        } else {
                            selectedTickets.any { it.id == ticket.id } ||
                                ticket.status == Ticket.Status.AVAILABLE
                        }
                        // Ids missing from the map render unchecked. On change the map is copied
                        // and the copy assigned, so the state object changes and triggers
                        // recomposition; unchecking stores false rather than removing the id, and
                        // the callback receives the whole map, false entries included.
                        TicketCheckbox(
                            ticket = ticket,
                            isChecked = selectedDependantTickets.getOrDefault(ticket.id, false),
                            isEnabled = enabled,
                            onCheckedChange = { newValue ->
                                selectedDependantTickets = selectedDependantTickets.toMutableMap().apply {
                                    this[ticket.id] = newValue
                                }
                                onSelectedTicketsChanged?.invoke(selectedDependantTickets)
                            }
                        )
                    }
                }
            }
        }

        OutlinedButton(
            onClick = {
                onCancelTicketSelection()
            },
            modifier = Modifier.constrainAs(cancelButton) {
                // Cancel spans from the parent start to the confirm button's start while confirm
                // spans from cancel's end to the parent end; with both widths at fillToConstraints
                // the two buttons share the row width between them.
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                top.linkTo(list.bottom, 15.dp)
                end.linkTo(confirmButton.start)
                width = Dimension.fillToConstraints
            })
        {
            cancelButtonLabel()
        }

        Button(
            onClick = {
                onConfirm(
                    availableDependantTickets!!.filter {
                        // Only entries equal to true pass, so unchecked ids (stored as false) are
                        // dropped, and so are selected tickets whose ids are not in
                        // availableDependantTickets.
                        selectedDependantTickets[it.id] == true
                    }
                )
            },
            enabled = confirmButtonEnabled,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer),
            modifier = Modifier.constrainAs(confirmButton) {
                start.linkTo(cancelButton.end)
                end.linkTo(parent.end)
                // Pinning confirm's top to cancel's top keeps both buttons on the same line below
                // the list.
                top.linkTo(cancelButton.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            })
        {
            Text(text = confirmButtonText, style = MaterialTheme.typography.titleMedium)
        }
    }

}

/**
 * Returns false as soon as one available ticket has any status other than INELIGIBLE. When the
 * available list is null, empty or entirely INELIGIBLE, the answer depends on the selection: true
 * if selectedTickets is null or empty, false otherwise. Example: available [INELIGIBLE,
 * INELIGIBLE] with one selected ticket gives false, so the checkbox list is drawn even though
 * every ticket is INELIGIBLE.
 */
private fun areNoTicketsAvailable(availableDependantTickets: List<Ticket>?, selectedTickets: List<Ticket>?) : Boolean {
    if (!availableDependantTickets.isNullOrEmpty()) {
        availableDependantTickets.forEach { ticket ->
            if (ticket.status != Ticket.Status.INELIGIBLE) {
                return false
            }
        }
    }
    // selectedTickets?.isEmpty() yields null for a null list and true for an empty one; both
    // differ from false, so each counts as having no selection.
    return if (selectedTickets?.isEmpty() != false) {
        true
    } else {
        false
    }
}
