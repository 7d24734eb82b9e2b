/*
 * Draws the sender's second assignment step as a card, using only the Step2 state passed in and
 * sending every user action out through onEvent. The card body takes one of three forms. If a
 * ticket is confirmed and no edit is running, it shows a summary with edit and delete icons. If a
 * dependant selection is open, it shows that selection panel in place of the matching ticket.
 * Otherwise it shows the full selectable ticket list. Two warning sheets share one bottom-sheet
 * state, and each appears only while its state flag is set.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketsSelectionSummary

/**
 * The composable keeps no state besides the sheet state, so any change on screen must come from a
 * new viewState that follows an emitted event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Step2Section(viewState: AssignSenderState.Step2, onEvent: (AssignSenderEvents) -> Unit) {

    // The sheet state is remembered across recompositions and reused by both warning sheets below.
    // With skipPartiallyExpanded set to false, a sheet may rest half-open before it is fully
    // expanded.
    val warningSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // The sheet stays in composition for as long as the flag is true. Its dismiss callback only
    // emits an event, so the sheet closes only when a later state arrives with the flag false.
    if (viewState.showEditInProgressWarning) {
        WarningSheet(
            warningSheetState,
            stringResource(R.string.tickets_assign_edit_in_progress_warning_title),
            stringResource(R.string.tickets_assign_edit_in_progress_warning_message),
            stringResource(R.string.tickets_assign_ok)
        ) {
            // This dismiss event belongs to the TicketConfirmed group even though it concerns an
            // edit in progress.
            onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning)
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    ) {
        Column {
            // A thin colour strip across the top of the card marks the step as completed. The
            // padded content below is laid out the same way whether or not the strip is there.
            if (viewState.isCompleted) {
                Box(modifier = Modifier
                    .height(6.dp)
                    .fillMaxWidth()
                    .background(Color(android.graphics.Color.parseColor("#19a469"))))
            }
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(id = R.string.tickets_assign_step2),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.tickets_assign_step2_select_your_ticket),
                        modifier = Modifier.weight(1f),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The edit and delete icons need a confirmed ticket and no active edit. That
                    // is the same test used at the summary branch below, so the icons and the
                    // summary always appear or disappear together. For example, if a ticket is
                    // confirmed and dependantSelection has isEditOperation set to false, both are
                    // shown.
                    if (viewState.confirmed != null) {
                        if (viewState.dependantSelection == null || !viewState.dependantSelection.isEditOperation) {
                            Image(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable { onEvent.invoke(AssignSenderEvents.OnOwner.TicketConfirmed.Edit(viewState.confirmed.selectedTicket)) },
                                painter = painterResource(id = R.drawable.edit),
                                contentDescription = "",
                                contentScale = ContentScale.FillHeight)
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable { onEvent.invoke(AssignSenderEvents.OnOwner.TicketConfirmed.Reset) },
                                painter = painterResource(id = R.drawable.trash),
                                contentDescription = "",
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // This else branch covers two cases: nothing is confirmed yet, or an edit is
                // running. In both, the list or the dependant panel takes the place of the
                // summary.
                if (viewState.confirmed != null && (viewState.dependantSelection == null || !viewState.dependantSelection.isEditOperation)) {
                    TicketsSelectionSummary(viewState.confirmed.selectedTicket, viewState.confirmed.dependantTickets)
                    // This warning sits inside the summary branch, so it cannot show while an edit
                    // is running, even if its flag is set.
                    if (viewState.confirmed.showUnableToUnassignWarning) {
                        WarningSheet(
                            warningSheetState,
                            stringResource(R.string.tickets_assign_step2_unable_unassign),
                            stringResource(R.string.tickets_assign_step2_unable_unassign_msg),
                            stringResource(R.string.tickets_assign_ok_gotit)
                        ) {
                            onEvent.invoke(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning)
                        }
                    }
                } else {
                    // While a dependant selection is open, only the ticket whose id matches it is
                    // drawn, and the rest are skipped along with their dividers. For example, with
                    // tickets A, B and C and a selection on B, only B's panel appears.
                    viewState.tickets.forEachIndexed { index, ticket ->
                        if (viewState.dependantSelection != null) {
                            if (ticket.id == viewState.dependantSelection.ticket.id) {
                                // The arguments are positional: the selection state, the
                                // preselected tickets, whether confirm is enabled, and then four
                                // callbacks in order for selection changed, cancel, confirm and
                                // visibility switch.
                                DependantSelection(
                                    viewState.dependantSelection,
                                    viewState.dependantSelection.preselectedTickets,
                                    viewState.dependantSelection.isConfirmButtonEnabled,
                                    { selectedTickets ->
                                        onEvent.invoke(AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged(selectedTickets))
                                    },
                                    {
                                        // Cancel carries no data; leaving selection mode is left
                                        // to the event handler.
                                        onEvent.invoke(AssignSenderEvents.OnOwner.TicketSelected.Cancel)
                                    },
                                    { selectedTicket, list ->
                                        // An edit keeps the previously preselected tickets alongside the new choice
                                        if (viewState.dependantSelection.isEditOperation) {
                                            onEvent.invoke(
                                                AssignSenderEvents.OnOwner.TicketSelected.Edit(
                                                    selectedTicket,
                                                    viewState.dependantSelection.preselectedTickets,
                                                    list
                                                )
                                            )
                                        } else {
                                            // A fresh confirm sends only the chosen ticket and its
                                            // dependant list, with no preselected tickets.
                                            onEvent.invoke(AssignSenderEvents.OnOwner.TicketSelected.Confirm(selectedTicket, list))
                                        }
                                    },
                                    { visible ->
                                        onEvent.invoke(AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility(visible))
                                    }
                                )
                            }
                        } else {
                            // Each ticket gets the same label string, and a tap emits Click with
                            // the tapped ticket.
                            TicketSelectable(
                                ticket,
                                stringResource(R.string.tickets_assign_step2_my_ticket)
                            ) { selectedTicket ->
                                onEvent.invoke(AssignSenderEvents.OnOwner.SelectTicket.Click(selectedTicket))
                            }
                            // Dividers go only between items and never after the last one. Three
                            // tickets produce dividers after indexes 0 and 1, and an empty list
                            // draws nothing at all.
                            if (index < viewState.tickets.size - 1) {
                                Divider(
                                    color = Color(android.graphics.Color.parseColor("#d6d6d6")),
                                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
