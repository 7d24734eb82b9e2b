/*
 * Holds the view model for the sender side of ticket assignment, a screen that picks owner
 * tickets, assignees and contacts and then transfers them. Each UI event passes through dispatch,
 * which runs it in a coroutine and hands it this view model. The event reads the internal use case
 * properties and writes the internal state flow, while the UI only observes the read-only
 * viewState. Its Factory serves an instance built elsewhere, so the lifecycle provider stores that
 * object instead of constructing one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAsigneeEditionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The constructor only stores its use cases, all as internal properties, so event objects in the
 * same module can call them through the reference they receive in dispatch. Nothing runs at
 * construction, so no state is loaded until an event asks for it.
 */
internal class AssignSenderViewModel(
    internal val getAllTicketsUseCase: GetAllTicketsUseCase,
    internal val selectOwnerTicketUseCase: SelectOwnerTicketUseCase,
    internal val getTicketsForOwnerDependantsUseCase: GetTicketsForOwnerDependantsUseCase,
    internal val unselectOwnerTicketUseCase: UnselectOwnerTicketUseCase,
    internal val confirmOwnerTicketsUseCase: ConfirmOwnerTicketsUseCase,
    internal val editOwnerTicketsUseCase: EditOwnerTicketsUseCase,
    internal val resetOwnerTicketsUseCase: ResetOwnerTicketsUseCase,
    internal val selectAssigneeTicketUseCase: SelectAssigneeTicketUseCase,
    internal val unselectAssigneeTicketUseCase: UnselectAssigneeTicketUseCase,
    internal val getTicketsForAssigneeUseCase: GetTicketsForAssigneeUseCase,
    internal val getAvailableAndConfirmedTicketsForAssignee: GetAvailableAndConfirmedTicketsForAssignee,
    internal val contactValidatorUseCase: ContactValidator,
    internal val getRecentContactsUseCase: GetRecentContactsUseCase,
    internal val selectContactUseCase: SelectContactUseCase,
    internal val getTicketsForAssigneeDependants: GetTicketsForAssigneeDependants,
    internal val unselectContactUseCase: UnselectContactUseCase,
    internal val confirmAssigneeUseCase: ConfirmAssigneeUseCase,
    internal val editAssigneeUseCase: EditAssigneeUseCase,
    internal val deleteAssigneeUseCase: DeleteAssigneeUseCase,
    internal val areAllTicketsAssigned: AreAllTicketsAssigned,
    internal val canDeleteOwnerTicketsUseCase: CanDeleteOwnerTicketsUseCase,
    internal val canLaunchTransferFlowFromStep1: CanLaunchTransferFlowFromStep1UseCase,
    internal val canLaunchTransferFlowFromStep3: CanLaunchTransferFlowFromStep3UseCase,
    internal val getCurrentStepUseCase: GetCurrentStepUseCase,
    internal val saveNewContactUseCase: SaveNewContactUseCase,
    internal val editContactUseCase: EditContactUseCase,
    internal val getOwnerTicketUseCase: GetOwnerTicketUseCase,
    internal val getOwnerDependantsUseCase: GetOwnerDependantsUseCase,
    internal val abortAssignUseCase: AbortAssignUseCase,
    internal val getAcceptTicketsMessageUseCase: GetAcceptTicketsMessageUseCase,
    internal val getTransferSentMessageUseCase: GetTransferSentMessageUseCase,
    internal val getTicketsCancelledMessageUseCase: GetTicketsCancelledMessageUseCase,
    internal val storeEventUseCase: StoreEventUseCase,
    internal val setAssignInProgress: SetAssignInProgressUseCase,
    internal val getEvent: GetEventUseCase,
    internal val getCountryCodeByCurrentPhoneRegionUseCase: GetCountryCodeByCurrentPhoneRegionUseCase,
    internal val getCountryCodeByPhoneNumberUseCase: GetCountryCodeByPhoneNumberUseCase,
    internal val getPhoneNumberWithoutCountryCode: GetPhoneNumberWithoutCountryCode,
    internal val getCountryCodeOptionsUseCase: GetCountryCodeOptionsUseCase,
    internal val getContactDetailsUseCase: GetContactDetailsUseCase,
    internal val getTicketsForOwnerEdition: GetTicketsForOwnerEdition,
    internal val getTicketsForAssigneeEdition: GetTicketsForAsigneeEditionUseCase,
    internal val getConfirmedTickets: GetConfirmedTicketsForStep3UseCase
) : ViewModel() {

    // Starts from a default AssignSenderState and is internal so event handlers can replace it. A
    // StateFlow keeps only the latest value and skips a new value equal to the current one, so
    // setting an unchanged state emits nothing.
    internal val _viewState = MutableStateFlow(AssignSenderState())
    // Exposes the same flow as read-only, so collectors see every distinct value written to the
    // mutable one while the UI itself cannot write to it.
    val viewState: StateFlow<AssignSenderState> = _viewState

    // Each call launches its own coroutine in viewModelScope and returns that Job. Calls are not
    // queued, so two events can interleave at their suspension points. All of them are cancelled
    // when the view model is cleared.
    fun dispatch(event: AssignSenderEvents) = viewModelScope.launch {
        // The event carries its own handling logic and receives this view model as its context, so
        // adding a new action means adding an event type rather than a branch here.
        event.dispatchEvent(this@AssignSenderViewModel)
    }

    /**
     * Maps the assignee's tickets to selection entries, marking the one matching the given ticket as selected.
     */
    internal suspend fun getSelectableTicketsForAssignee(
        focusedOwnerTicketSelection: Ticket
    ): List<AssigneeSelection.SelectionTicket>? {
        // Stays null when the use case yields no list, so callers can tell "nothing to show" apart
        // from an empty list, which maps to an empty result.
        var res: List<AssigneeSelection.SelectionTicket>? = null
        // The safe call skips the mapping entirely on a null result; an empty list still passes
        // through and maps to an empty list.
        getTicketsForAssigneeUseCase.invoke()?.let {
            // Selection is decided by id alone, not by comparing whole Ticket objects. For
            // example, tickets with ids 1, 2 and 3 and a focused ticket with id 2 give (1, false),
            // (2, true), (3, false). If no id matches, every entry is unselected. If several
            // tickets share the focused id, each of them is marked selected.
            res = it.map { ticket ->
                AssigneeSelection.SelectionTicket(
                    ticket,
                    focusedOwnerTicketSelection.id == ticket.id
                )
            }
        }
        // Returns the mapped list, or the initial null when the use case produced nothing.
        return res
    }

    // Takes an already constructed view model instead of building one, so whoever assembles the
    // use cases creates the instance and the provider only retains it across configuration
    // changes.
    class Factory(private val viewModel: AssignSenderViewModel): ViewModelProvider.Factory {
        /**
         * The cast of one concrete instance to the caller's generic type cannot be checked at
         * runtime because of type erasure, so the compiler warning is silenced here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested modelClass is ignored, so every request through this factory returns
            // the same single instance.
            return viewModel as T
        }
    }
}
