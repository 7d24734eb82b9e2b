/*
 * Holds the assign sender sheet's state as nested data classes, with one section for each step.
 * Every field is a val, so a change means building a new value, for example with copy. Inside each
 * step section, the in-progress part (options or a selection) and the confirmed part are separate
 * nullable fields. A null part is not shown, so the UI renders a part only while it is set.
 * Step3Section reads the Step3 branch: assigneeSelection drives the picker and the manual contact
 * form, and confirmed drives the assigned list and the outgoing message. The defaults give a first
 * screen with the stepper off, Idle status and an empty step 1.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee as AssigneeModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase.TransferSentMessage

/**
 * The whole sender sheet in one value: the stepper, the screen status and one section per step.
 * Steps 2 and 3 stay null until the flow reaches them.
 */
internal data class AssignSenderState(
    val stepper: Stepper = Stepper.OFF,
    val viewStatus: ViewStatus = ViewStatus.Idle,
    val showTransferFAQ: Boolean = false,
    val step1: Step1 = Step1(),
    val step2: Step2? = null,
    val step3: Step3? = null
) {

    /**
     * Status for the whole screen, kept apart from the steps. Error carries the text to show. Idle
     * and Loading are singletons, so they compare by identity.
     */
    sealed class ViewStatus {
        object Idle : ViewStatus()
        object Loading : ViewStatus()
        data class Error(val message: String) : ViewStatus()
    }

    /** Step 1: is the member attending the event. */
    data class Step1(
        val eventName: String = "",
        val isCompleted: Boolean = false,
        val options: Options? = null,
        val confirmed: Confirmed? = null
    ) {
        /**
         * Flags that step 1 can raise. All default to false, so an Options built with no arguments
         * asks for nothing extra.
         */
        data class Options(
            val showTransferDisabled: Boolean = false,
            val showUnableToUnassign: Boolean = false,
            val goToTransferFlow: Boolean = false
        )

        /**
         * A singleton marker: step 1 keeps no data once answered, so a non-null confirmed only
         * records that the answer was given.
         */
        object Confirmed
    }

    /** Step 2: the member's own ticket and the dependants that go with it. */
    data class Step2(
        val tickets: List<Ticket> = emptyList(),
        val isCompleted: Boolean = false,
        val showEditInProgressWarning: Boolean = false,
        val dependantSelection: DependantSelection? = null,
        val confirmed: Confirmed? = null
    ) {
        /**
         * The dependant picker for one of the member's tickets. dependantTickets stays null until
         * a list is set, while preselectedTickets defaults to an empty list, so null and empty
         * mean different things here.
         */
        data class DependantSelection(
            val ticket: Ticket,
            val dependantTickets: List<Ticket>? = null,
            val preselectedTickets: List<Ticket> = emptyList(),
            val isConfirmButtonEnabled: Boolean = true,
            val isTicketsListVisible: Boolean = false,
            val isEditOperation: Boolean = false
        )

        /**
         * The member's confirmed choice: the ticket kept and, when there are any, its dependant
         * tickets.
         */
        data class Confirmed(
            val selectedTicket: Ticket,
            val dependantTickets: List<Ticket>? = null,
            val showUnableToUnassignWarning: Boolean = false
        )
    }

    /** Step 3: who attends with the remaining tickets. */
    data class Step3(
        val ticketsForAssignee: List<Ticket>? = null,
        val allTicketsAssigned: Boolean = false,
        val assigneeSelection: AssigneeSelection? = null,
        val confirmed: Confirmed? = null
    ) {
        /**
         * The picker for the ticket being assigned. Step3Section shows it in place of the row
         * whose ticket id matches ticket.id. selectContact and contactSelected are handed to the
         * AssigneeSelection composable as two separate arguments.
         */
        data class AssigneeSelection(
            val ticket: Ticket,
            val tickets: List<SelectionTicket>? = null,
            val selectContact: SelectContact? = null,
            val contactSelected: ContactSelected? = null,
            val contactAlreadyAssignedError: ContactAlreadyAssignedError? = null
        ) {
            /** The contact chosen already holds tickets of this assign. */
            data class ContactAlreadyAssignedError(val contact: Contact)

            /**
             * One ticket row in the picker, with whether it is currently selected.
             */
            data class SelectionTicket(val ticket: Ticket, val isSelected: Boolean)

            /**
             * recentContacts are offered for picking. source is non-null only while manual entry
             * is open, and Step3Section shows the NewContact sheet exactly while source is set.
             */
            data class SelectContact(
                val recentContacts: List<Contact> = emptyList(),
                val source: Source? = null
            ) {
                /** The manual entry form, by the kind of contact being typed. */
                sealed class Source {
                    /**
                     * Manual entry by mail. error, when set, is a ContactValidator error type for
                     * the value typed.
                     */
                    data class Mail(
                        val defaultContact: Contact? = null,
                        val error: ContactErrorType? = null
                    ) : Source()

                    /**
                     * Like Mail, with country selector parameters added. Step3Section passes
                     * countriesSelectorParams to NewContact only for this source and passes null
                     * for Mail.
                     */
                    data class Phone(
                        val defaultContact: Contact? = null,
                        val error: ContactErrorType? = null,
                        val countriesSelectorParams: CountriesSelectorParams? = null
                    ) : Source()
                }
            }

            /**
             * The chosen contact, with the same dependant-picker fields as
             * Step2.DependantSelection. It also has pendingUpdate and assignUpdateIncomplete, both
             * null unless set.
             */
            data class ContactSelected(
                val contact: Contact,
                val dependantTickets: List<Ticket>? = null,
                val preselectedTickets: List<Ticket> = emptyList(),
                val isConfirmButtonEnabled: Boolean = true,
                val isTicketsListVisible: Boolean = false,
                val isEditOperation: Boolean = false,
                val pendingUpdate: Contact? = null,
                val assignUpdateIncomplete: AssignUpdateIncomplete? = null
            )
        }

        /**
         * The tickets of step 3 with their assignees, and the message to send to the last contact
         * the tickets went to.
         */
        data class Confirmed(
            val tickets: List<ConfirmedTicket> = emptyList(),
            val notification: TransferSentOrCancelledNotification? = null
        ) {
            /**
             * One step 3 ticket. assignee stays null while nobody holds it, and Step3Section draws
             * rows only for tickets whose assignee is set.
             */
            data class ConfirmedTicket(val ticket: Ticket, val assignee: Assignee? = null)

            /**
             * An assignee as the confirmed list shows it. canEdit and canDelete default to true,
             * so a row allows both unless one is turned off. status uses the domain Assignee
             * model's enum.
             */
            data class Assignee(
                val contact: Contact,
                val canEdit: Boolean = true,
                val canDelete: Boolean = true,
                val selectedTicket: Ticket,
                val dependantTickets: List<Ticket>? = null,
                val status: AssigneeModel.Status
            )

            /**
             * Pairs the contact with two messages: the accept link that Step3Section sends by mail
             * or SMS, and a toast text.
             */
            data class TransferSentOrCancelledNotification(
                val contact: Contact,
                val mailOrSmsMessage: MailOrSmsMessage,
                val toastMessage: ToastMessage
            ) {
                /**
                 * Has a single subclass, and Step3Section casts mailOrSmsMessage straight to
                 * TicketsAccepted.
                 */
                sealed class MailOrSmsMessage {
                    data class TicketsAccepted(val message: AcceptedTicketsMessage) : MailOrSmsMessage()
                }

                /**
                 * The toast text, wrapping a TransferSentMessage.
                 */
                sealed class ToastMessage {
                    data class TransferSent(val message: TransferSentMessage) : ToastMessage()
                }
            }
        }
    }
}
