/*
 * The events form a sealed tree, so the dispatcher's when must cover every leaf, and a new event
 * will not compile until it is handled. Nesting follows the sheet's steps and, inside each step,
 * its sub-state: choosing a ticket, a ticket already chosen, or a ticket confirmed. Assignee
 * selection is split further into choosing a contact and having chosen one. Events without data
 * are objects.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * What the sender sheet sends to its view model: the opening event of the flow, then one event per
 * user action, grouped by the step it belongs to (attending, owner ticket, assignee).
 */
sealed class AssignSenderEvents {

    /** Opens the flow for a new assign of the event's tickets. */
    data class NewAssign(val event: Event) : AssignSenderEvents()

    /** Opens the flow on an assign already in progress. */
    internal data class EditAssign(val event: Event, val assignInProgress: AssignInProgress) : AssignSenderEvents()

    /**
     * Sets the flag that shows the transfer FAQ; OnResetNavigations clears it.
     */
    object OnLearnMoreClick : AssignSenderEvents()

    /** Clears one-shot navigations and the error status once the screen has acted on them. */
    object OnResetNavigations : AssignSenderEvents()

    /**
     * Step 1 answers. Yes completes the step and opens step 2. No chooses, by transfer status,
     * between opening the transfer flow and showing a warning. Reset clears the owner's tickets
     * only when they can be deleted. The Dismiss events only hide warnings.
     */
    sealed class OnAttending : AssignSenderEvents() {
        object Yes : OnAttending()
        object No : OnAttending()
        object Reset : OnAttending()
        object DismissTransferDisabledWarning : OnAttending()
        object DismissUnableToUnassignWarning : OnAttending()
    }

    /**
     * Step 2: the owner's own ticket and the dependant tickets chosen with it.
     */
    sealed class OnOwner : AssignSenderEvents() {
        sealed class SelectTicket : OnOwner() {
            data class Click(val ticket: Ticket) : SelectTicket()
        }

        sealed class TicketSelected : OnOwner() {
            /**
             * Keyed by ticket id, true for a checked ticket. In an edit, the confirm button is
             * enabled only when the checked ids differ from the preselected ones.
             */
            data class SelectedDependantTicketsChanged(val selectedTickets: Map<String, Boolean>) : TicketSelected()
            data class SwitchTicketsVisibility(val visible: Boolean) : TicketSelected()
            data class Confirm(val ticket: Ticket, val dependantTickets: List<Ticket>) : TicketSelected()
            /**
             * Both lists go to the edit use case: the tickets that were preselected and the ones
             * now chosen.
             */
            data class Edit(
                val ticket: Ticket,
                val preselectedTickets: List<Ticket>,
                val dependantTickets: List<Ticket>
            ) : TicketSelected()
            object Cancel : TicketSelected()
        }

        sealed class TicketConfirmed : OnOwner() {
            /**
             * Reopens the dependant selection in edit mode, unless an assignee selection is open
             * in step 3, in which case only a warning is shown.
             */
            data class Edit(val ticket: Ticket) : TicketConfirmed()
            object Reset : TicketConfirmed()
            object DismissUnassignTicketWarning : TicketConfirmed()
            object OnDismissEditInProgressWarning : TicketConfirmed()
        }
    }

    /**
     * Step 3: give the remaining tickets to other people by picking a ticket, then a contact, then
     * its dependant tickets.
     */
    sealed class OnAssignee : AssignSenderEvents() {
        sealed class SelectTicket : OnAssignee() {
            data class Click(val ticket: Ticket) : SelectTicket()
        }

        sealed class TicketSelected : OnAssignee() {
            sealed class SelectContact : TicketSelected() {
                sealed class AddFromMyContacts : SelectContact() {
                    object Click : AddFromMyContacts()
                    data class Select(val contact: Contact) : AddFromMyContacts()
                }

                sealed class EnterManually : SelectContact() {
                    object Click : EnterManually()
                    /**
                     * Marks the contact as a pending update on the chosen contact, then runs the
                     * contact edit for the tickets already preselected.
                     */
                    data class EditContact(val contact: Contact) : EnterManually()
                    /**
                     * PHONE switches the manual form to phone entry; any other type switches it to
                     * email.
                     */
                    data class ChangeType(val type: Contact.Type) : EnterManually()
                    /**
                     * Validated first. A valid contact is saved and selected; an invalid one stays
                     * on the form with its error.
                     */
                    data class Confirm(val ticket: Ticket, val contact: Contact) : EnterManually()
                }

                sealed class FromRecent : SelectContact() {
                    data class Select(val ticket: Ticket, val contact: Contact) : FromRecent()
                }

                /**
                 * Both Cancel events clear the ticket selection and close the whole assignee
                 * selection.
                 */
                data class Cancel(val ticket: Ticket) : SelectContact()
            }

            sealed class ContactSelected : TicketSelected() {
                data class SelectedDependantTicketsChanged(
                    val contact: Contact,
                    val selectedTickets: Map<String, Boolean>
                ) : ContactSelected()
                data class SwitchTicketsVisibility(val visible: Boolean) : ContactSelected()
                data class Confirm(
                    val contact: Contact,
                    val ticket: Ticket,
                    val dependantTickets: List<Ticket>
                ) : ContactSelected()
                data class Edit(
                    val contact: Contact,
                    val preselectedTickets: List<Ticket>,
                    val dependantTickets: List<Ticket>
                ) : ContactSelected()
                /**
                 * Drops the chosen contact and returns to the contact choice with the recent
                 * contacts reloaded.
                 */
                data class UnselectContact(val ticket: Ticket) : ContactSelected()
                data class Cancel(val ticket: Ticket) : ContactSelected()
            }
        }

        sealed class TicketConfirmed : OnAssignee() {
            /**
             * Opens that assignee's tickets for editing; Delete removes the assignee through its
             * selected ticket.
             */
            internal data class Edit(val assignee: AssignSenderState.Step3.Confirmed.Assignee) : TicketConfirmed()
            internal data class Delete(val assignee: AssignSenderState.Step3.Confirmed.Assignee) : TicketConfirmed()
            /**
             * Clears the confirmed step's notification once the screen has shown it.
             */
            object NotificationShown : TicketConfirmed()
        }
    }
}
