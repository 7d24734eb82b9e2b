/*
 * Renders one ticket's card in step 3 of the assign-sender flow. The card has a header (status
 * icon, title, status line) and, below it, either the contact-picking controls or the chosen
 * assignee with a dependant-tickets section. Which block appears depends only on the two nullable
 * state arguments. The composable holds no state of its own; every click or selection is turned
 * into an AssignSenderEvents value and passed to onEvent, and most of these carry this card's
 * ticket or contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection

/**
 * If both state arguments are null, the card shows only the header. If both are non-null, only the
 * assignee block shows, because the contact-picking block requires contactSelected to be null.
 */
@Composable
internal fun AssigneeSelection(
    ticket: Ticket,
    selectContact: AssignSenderState.Step3.AssigneeSelection.SelectContact?,
    contactSelected: AssignSenderState.Step3.AssigneeSelection.ContactSelected?,
    onEvent: (AssignSenderEvents) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = androidx.compose.ui.graphics.Color.White
        ),
        border = BorderStroke(1.dp, androidx.compose.ui.graphics.Color(Color.parseColor("#d6d6d6"))),
        shape = RoundedCornerShape(3.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Bottom padding is zero, so the gap under the header comes from the enclosing
            // Column's 8dp spacing.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // Refs can be used before the composable that owns them is declared (the icon
                // links to ticketTitle and ticketSubtitle), because ConstraintLayout resolves all
                // constraints together.
                val (statusImage, ticketTitle, ticketSubtitle) = createRefs()
                // The green checkmark shows only in an edit operation. When contactSelected is
                // null, the safe call yields null, null == true is false, and the plain ticket
                // icon is used.
                Image(
                    modifier = Modifier
                        .constrainAs(statusImage) {
                            start.linkTo(parent.start)
                            // Linking the icon's top to the title's top and its bottom to the
                            // subtitle's bottom centres the 20dp icon vertically across both text
                            // lines.
                            top.linkTo(ticketTitle.top)
                            bottom.linkTo(ticketSubtitle.bottom)
                        }
                        .size(20.dp),
                    contentScale = ContentScale.Fit,
                    painter = painterResource(
                        id = if (contactSelected?.isEditOperation == true) {
                            R.drawable.ic_circle_green_checkmark
                        } else {
                            R.drawable.ticket
                        }
                    ),
                    contentDescription = ""
                )
                // The title is pinned between the parent's top and the subtitle's top, and starts
                // 10dp after the icon.
                Text(
                    text = ticket.title,
                    modifier = Modifier.constrainAs(ticketTitle) {
                        top.linkTo(parent.top)
                        start.linkTo(statusImage.end, margin = 10.dp)
                        bottom.linkTo(ticketSubtitle.top)
                    },
                    color = androidx.compose.ui.graphics.Color(Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleSmall
                )
                // The subtitle starts at the title's start, so both lines stay left-aligned
                // however wide the icon area is.
                Text(
                    text = if (contactSelected?.isEditOperation == true) {
                        // Upper-cased in the device's default locale, so the casing of this
                        // label can vary by locale.
                        stringResource(id = R.string.tickets_assign_status_pending).uppercase(java.util.Locale.getDefault())
                    } else {
                        // Outside edit mode, the line shows ticket.status.name as it is, with no
                        // string resource lookup.
                        ticket.status.name
                    },
                    modifier = Modifier.constrainAs(ticketSubtitle) {
                        start.linkTo(ticketTitle.start)
                        top.linkTo(ticketTitle.bottom)
                    },
                    color = androidx.compose.ui.graphics.Color(Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Contact choices appear only while the state offers a SelectContact and no contact
            // has been chosen yet.
            if (selectContact != null && contactSelected == null) {
                // The arguments are positional: add-from-contacts, enter-manually, the recent
                // list, recent pick, then cancel. Several are plain () -> Unit lambdas, so
                // swapping them would still compile but send the wrong events. The first two
                // events carry no ticket, unlike the recent-pick and cancel events.
                ContactSelection(
                    {
                        onEvent(
                            AssignSenderEvents.OnAssignee
                                .TicketSelected.SelectContact
                                .AddFromMyContacts.Click
                        )
                    },
                    {
                        onEvent(
                            AssignSenderEvents.OnAssignee
                                .TicketSelected.SelectContact
                                .EnterManually.Click
                        )
                    },
                    selectContact.recentContacts,
                    { selectedContact: Contact ->
                        onEvent(
                            AssignSenderEvents.OnAssignee
                                .TicketSelected.SelectContact
                                .FromRecent.Select(ticket, selectedContact)
                        )
                    },
                    {
                        // This is SelectContact.Cancel, which is separate from the
                        // ContactSelected.Cancel sent from the dependant section further down.
                        onEvent(
                            AssignSenderEvents.OnAssignee
                                .TicketSelected.SelectContact
                                .Cancel(ticket)
                        )
                    }
                )
            }
            // The row below is called by its fully qualified name because the imported domain
            // model type is also named Contact.
            contactSelected?.let { assignee ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                ) {
                    // The contact row here only needs the unselect action; clicks on the contact do nothing
                    com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Contact(
                        assignee.contact,
                        { },
                        {
                            // Unselecting sends only the ticket, not the contact, so the event
                            // identifies which card to reset.
                            onEvent(
                                AssignSenderEvents.OnAssignee
                                    .TicketSelected.ContactSelected
                                    .UnselectContact(ticket)
                            )
                        }
                    )
                    // The divider uses the same grey as the card border, so the assignee row and
                    // the dependant section read as one bordered unit.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 8.dp),
                        color = androidx.compose.ui.graphics.Color(Color.parseColor("#d6d6d6"))
                    )
                    // The section is skipped only when dependantTickets is null. An empty list
                    // still shows the question, the button and the visibility toggle.
                    if (assignee.dependantTickets != null) {
                        // DependantSection also takes its arguments by position: modifier,
                        // question, button label, enabled flag, edit flag, selection-change
                        // callback, dependant tickets, preselected tickets, cancel, confirm, list
                        // visibility and visibility toggle. The selection-change and visibility
                        // callbacks pass their values straight into events without keeping them
                        // locally.
                        DependantSection(
                            Modifier,
                            stringResource(id = R.string.tickets_assign_step3_dependants_question),
                            when {
                                // The branches are checked in order, so edit mode wins. For
                                // example, editing an assignment for a PHONE contact shows the
                                // update label, not the send label. A new assignment to a contact
                                // of any other type gets the confirm label.
                                assignee.isEditOperation ->
                                    stringResource(id = R.string.tickets_assign_update)
                                assignee.contact.type == Contact.Type.PHONE ->
                                    stringResource(id = R.string.tickets_assign_send)
                                else ->
                                    stringResource(id = R.string.tickets_assign_confirm)
                            },
                            assignee.isConfirmButtonEnabled,
                            assignee.isEditOperation,
                            { selectedTickets ->
                                onEvent(
                                    AssignSenderEvents.OnAssignee
                                        .TicketSelected.ContactSelected
                                        .SelectedDependantTicketsChanged(assignee.contact, selectedTickets)
                                )
                            },
                            assignee.dependantTickets,
                            assignee.preselectedTickets,
                            {
                                // Cancel sends only the ticket. The chosen contact and any
                                // dependant selection are not included.
                                onEvent(
                                    AssignSenderEvents.OnAssignee
                                        .TicketSelected.ContactSelected
                                        .Cancel(ticket)
                                )
                            },
                            { selectedDependantTickets ->
                                onEvent(
                                    if (assignee.isEditOperation) {
                                        // In edit mode the event carries the preselected tickets
                                        // as well as the newly selected ones, so the receiver gets
                                        // both the earlier and the current sets. This event does
                                        // not include the ticket.
                                        AssignSenderEvents.OnAssignee
                                            .TicketSelected.ContactSelected
                                            .Edit(
                                                assignee.contact,
                                                assignee.preselectedTickets,
                                                selectedDependantTickets
                                            )
                                    } else {
                                        // For a new assignment, the event carries the contact,
                                        // this card's ticket and the chosen dependant tickets. The
                                        // preselected set is not sent.
                                        AssignSenderEvents.OnAssignee
                                            .TicketSelected.ContactSelected
                                            .Confirm(assignee.contact, ticket, selectedDependantTickets)
                                    }
                                )
                            },
                            assignee.isTicketsListVisible,
                            { visible: Boolean ->
                                onEvent(
                                    AssignSenderEvents.OnAssignee
                                        .TicketSelected.ContactSelected
                                        .SwitchTicketsVisibility(visible)
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
