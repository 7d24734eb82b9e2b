/*
 * Draws step 3 from the Step3 state and turns every tap into an AssignSenderEvents value passed to
 * onEvent. Its only local state is a sheet state and an activity launcher. The card lists
 * confirmed assignees first, then every ticket still to assign, with the picker in place of the
 * ticket that matches assigneeSelection. Two overlays follow the card and depend only on state:
 * the NewContact sheet while a manual-entry source is set, and the MessageComposer while a
 * confirmed notification is set. Each overlay stays for as long as its field is set.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.NoTicketsAvailable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketSelectable

/**
 * Step 3: the tickets already assigned (with edit and delete), then the tickets still to assign;
 * the one being assigned opens the contact selection. The manual contact form and the message to
 * the last contact are shown over the step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Step3Section(
    viewState: AssignSenderState.Step3,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    // Kept across recompositions. skipPartiallyExpanded makes the contact sheet open fully rather
    // than at half height.
    val newContactSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The activity result is ignored. Only the return from the app is reported, as
    // NotificationShown.
    val notificationAppLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEvent(OnAssignee.TicketConfirmed.NotificationShown)
    }
    // Read once into a local val so the non-null smart cast on selection holds inside the lambdas
    // further down.
    val selection = viewState.assigneeSelection

    val cardColors = CardDefaults.cardColors(containerColor = Color.White)
    // A white card with 3 dp corners and a 10 dp elevation. Arguments are positional in Card's
    // order: modifier, shape, colors, elevation.
    Card(Modifier.fillMaxWidth(), RoundedCornerShape(3.dp), cardColors, CardDefaults.cardElevation(defaultElevation = 10.dp)) {
        Column {
            // Green bar once every ticket has been assigned
            if (viewState.allTicketsAssigned) {
                Box(Modifier.height(6.dp).fillMaxWidth().background(Color(android.graphics.Color.parseColor("#19a469"))))
            }
            // The bar sits outside this padding, so it runs from edge to edge of the card.
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.tickets_assign_step3_assignee_tickets),
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(12.dp))
                // A null confirmed part counts as no confirmed tickets.
                val confirmedTickets = viewState.confirmed?.tickets.orEmpty()
                // Tickets without an assignee are skipped here. The delete and edit taps on each
                // row carry that row's assignee in their event.
                confirmedTickets.forEach { confirmedTicket ->
                    confirmedTicket.assignee?.let { assignee ->
                        ConfirmedAssignee(
                            assignee,
                            { onEvent(OnAssignee.TicketConfirmed.Delete(assignee)) },
                            { onEvent(OnAssignee.TicketConfirmed.Edit(assignee)) }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                // Null and empty both mean that nothing is left to assign.
                val ticketsForAssignee = viewState.ticketsForAssignee.orEmpty()
                // The empty notice shows only when nothing is left to assign and no confirmed
                // ticket has an assignee. For example, one confirmed assignee and no tickets left
                // shows only that assignee.
                if (ticketsForAssignee.isEmpty() && confirmedTickets.none { it.assignee != null }) {
                    NoTicketsAvailable()
                }
                ticketsForAssignee.forEach { ticket ->
                    when {
                        // Matching by id keeps the picker on this ticket even if its other fields
                        // differ in a newer state. With no selection, the left side is null and
                        // never equals a ticket id.
                        selection?.ticket?.id == ticket.id -> AssigneeSelection(
                            ticket,
                            selection.selectContact,
                            selection.contactSelected,
                            onEvent
                        )
                        // Only AVAILABLE tickets start contact selection on tap. Any other status
                        // shows a row that cannot be selected.
                        ticket.status == Ticket.Status.AVAILABLE -> TicketSelectable(
                            ticket,
                            stringResource(R.string.tickets_assign_step3_select_contact)
                        ) { onEvent(OnAssignee.SelectTicket.Click(it)) }
                        else -> TicketNonSelectable(ticket)
                    }
                    // Every row, the picker included, is followed by the same 8 dp gap.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

    // Drawn outside the card as a sheet. The type switch sends ChangeType, and cancel and confirm
    // send their events with the ticket being assigned, the confirm also carrying the contact
    // typed.
    selection?.selectContact?.source?.let { source ->
        NewContact(
            newContactSheetState,
            source,
            { type -> onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.ChangeType(type)) },
            { onEvent(OnAssignee.TicketSelected.SelectContact.Cancel(selection.ticket)) },
            { contact -> onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(selection.ticket, contact)) },
            (source as? Source.Phone)?.countriesSelectorParams
        )
    }

    // The link to accept the tickets goes to the contact by mail or SMS
    viewState.confirmed?.notification?.let { notification ->
        val message = (notification.mailOrSmsMessage as MailOrSmsMessage.TicketsAccepted).message
        // mailOrSmsMessage has just been cast to TicketsAccepted, its only subclass. The composer
        // gets the launcher to start the mail or SMS app and NotificationShown as a callback. The
        // link is the url of either message kind, whether a new assign or an updated assign.
        MessageComposer(
            notificationAppLauncher,
            null,
            { onEvent(OnAssignee.TicketConfirmed.NotificationShown) },
            notification.contact,
            when (message) {
                is AcceptedTicketsMessage.NewAssign -> message.url
                is AcceptedTicketsMessage.UpdatedAssign -> message.url
            }
        )
    }
}
