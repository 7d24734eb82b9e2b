/*
 * Applies one event to the view model's state, which is split into step 1 (attending), step 2
 * (owner ticket) and step 3 (assignees); a null step has not been reached yet. Most branches call
 * plain use cases and emit a copy of the state read at the start. Branches that collect a flow
 * pass each result on, and whatever they emit afterwards is built from the latest state. The
 * private helpers at the end all rewrite step 3's assignee selection from the latest state, and
 * leave it unchanged when that part is not open.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase.TransferStatus
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAttending
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnOwner
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step1
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step2
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus

/**
 * The view model's handling of each event: the use cases it calls and the state it emits. Events
 * that run a flow use case hand its results to the dispatch result functions.
 */
internal suspend fun AssignSenderEvents.dispatchEvent(viewModel: AssignSenderViewModel) = with(viewModel) {
    // A snapshot read once. After a flow result has been handled, other emissions may already have
    // happened, which is why those branches read viewState.value again instead of this copy.
    val state = viewState.value
    // Inside with, plain this is the view model, so the event is reached as this@dispatchEvent.
    when (val event = this@dispatchEvent) {
        is AssignSenderEvents.NewAssign -> {
            storeEventUseCase(event.event)
            // A new assign starts from a fresh state: earlier steps are dropped, and step 1 opens
            // with default options.
            _viewState.emit(AssignSenderState(stepper = getCurrentStepUseCase(), step1 = Step1(eventName = event.event.name, options = Step1.Options())))
        }
        is AssignSenderEvents.EditAssign -> {
            storeEventUseCase(event.event)
            // The assign in progress is set before the owner ticket is read, and that owner
            // decides the rest. With an owner, step 2 is completed and confirmed with the owner's
            // dependants, and step 3 is built from the confirmed tickets. With none, step 2 stays
            // open and step 3 is null.
            setAssignInProgress(event.assignInProgress)
            val owner = getOwnerTicketUseCase()
            _viewState.emit(
                AssignSenderState(
                    stepper = getCurrentStepUseCase(),
                    step1 = Step1(eventName = event.event.name, isCompleted = true, confirmed = Step1.Confirmed),
                    step2 = Step2(
                        tickets = getAllTicketsUseCase(),
                        isCompleted = owner != null,
                        confirmed = owner?.let { Step2.Confirmed(it, getOwnerDependantsUseCase()) }
                    ),
                    step3 = owner?.let { step3WithConfirmedTickets(Step3()) }
                )
            )
        }
        AssignSenderEvents.OnLearnMoreClick -> _viewState.emit(state.copy(showTransferFAQ = true))
        // Only an Error status returns to Idle; Loading and Idle are kept. The transfer-flow flag
        // is cleared, and null options stay null.
        AssignSenderEvents.OnResetNavigations -> _viewState.emit(
            state.copy(
                showTransferFAQ = false,
                viewStatus = if (state.viewStatus is ViewStatus.Error) ViewStatus.Idle else state.viewStatus,
                step1 = state.step1.copy(options = state.step1.options?.copy(goToTransferFlow = false))
            )
        )

        // Options become null, so a later No starts again from default options.
        OnAttending.Yes -> _viewState.emit(
            state.copy(
                stepper = getCurrentStepUseCase(),
                step1 = state.step1.copy(isCompleted = true, options = null, confirmed = Step1.Confirmed),
                step2 = Step2(tickets = getAllTicketsUseCase())
            )
        )
        OnAttending.No -> {
            val options = state.step1.options ?: Step1.Options()
            _viewState.emit(
                state.copy(
                    step1 = state.step1.copy(
                        options = when (canLaunchTransferFlowFromStep1()) {
                            // The when covers all three statuses. Only ENABLED leads to the
                            // transfer flow; the other two raise a warning and leave the sheet on
                            // step 1. Each flag is set on the existing options, so a warning flag
                            // raised earlier stays set.
                            TransferStatus.ENABLED -> options.copy(goToTransferFlow = true)
                            TransferStatus.NOT_AVAILABLE -> options.copy(showTransferDisabled = true)
                            TransferStatus.WARNING -> options.copy(showUnableToUnassign = true)
                        }
                    )
                )
            )
        }
        // Reset goes ahead only when the owner's tickets can be deleted.
        OnAttending.Reset -> if (canDeleteOwnerTicketsUseCase()) {
            resetOwnerTicketsUseCase(Unit).collect { result ->
                dispatchStep3(result)
                // Each result goes to dispatchStep3 first. Only on Success does step 1 reopen
                // without an answer, step 2 get dropped and the stepper get read in reset mode.
                // Step 1 is copied from the start-of-event snapshot; everything else comes from
                // the latest state.
                if (result is Result.Success) {
                    _viewState.emit(
                        viewState.value.copy(
                            stepper = getCurrentStepUseCase(reset = true),
                            step1 = state.step1.copy(isCompleted = false, options = Step1.Options(), confirmed = null),
                            step2 = null
                        )
                    )
                }
            }
        } else {
            // The options are replaced wholesale, so transfer flags set earlier are cleared along
            // with the warning being shown.
            _viewState.emit(state.copy(step1 = state.step1.copy(options = Step1.Options(showUnableToUnassign = true))))
        }
        // Both dismissals change a single flag; when no options are showing, options stay null.
        OnAttending.DismissTransferDisabledWarning -> _viewState.emit(
            state.copy(step1 = state.step1.copy(options = state.step1.options?.copy(showTransferDisabled = false)))
        )
        OnAttending.DismissUnableToUnassignWarning -> _viewState.emit(
            state.copy(step1 = state.step1.copy(options = state.step1.options?.copy(showUnableToUnassign = false)))
        )

        is OnOwner.SelectTicket.Click -> {
            // The ticket is selected first, then the dependant selection opens on it with the
            // dependants the use case returns. With no step 2, step 2 stays null.
            selectOwnerTicketUseCase(event.ticket)
            _viewState.emit(
                state.copy(
                    step2 = state.step2?.copy(
                        dependantSelection = Step2.DependantSelection(event.ticket, getTicketsForOwnerDependantsUseCase())
                    )
                )
            )
        }
        is OnOwner.TicketSelected.SelectedDependantTicketsChanged -> _viewState.emit(
            state.copy(
                step2 = state.step2?.copy(
                    dependantSelection = state.step2.dependantSelection?.let {
                        // Worked example: preselected a and b, with the map a=true, b=false,
                        // c=true, gives checked {a, c}, which differs from {a, b}, so the button
                        // is enabled. a=true, b=true, c=false gives {a, b} and disables it.
                        // Outside an edit the button is always enabled.
                        it.copy(isConfirmButtonEnabled = !it.isEditOperation || it.preselectedTickets.changedBy(event.selectedTickets))
                    }
                )
            )
        )
        is OnOwner.TicketSelected.SwitchTicketsVisibility -> _viewState.emit(
            state.copy(step2 = state.step2?.copy(dependantSelection = state.step2.dependantSelection?.copy(isTicketsListVisible = event.visible)))
        )
        is OnOwner.TicketSelected.Confirm -> confirmOwnerTicketsUseCase(event.dependantTickets).collect { handleDispatchResult(it) }
        is OnOwner.TicketSelected.Edit -> editOwnerTicketsUseCase(
            EditOwnerTicketsUseCase.Params(event.preselectedTickets, event.dependantTickets)
        ).collect { handleDispatchResult(it) }
        // Clears the selection in the repository along with the dependant sheet.
        OnOwner.TicketSelected.Cancel -> {
            unselectOwnerTicketUseCase()
            _viewState.emit(state.copy(step2 = state.step2?.copy(dependantSelection = null)))
        }
        is OnOwner.TicketConfirmed.Edit -> if (state.step3?.assigneeSelection != null) {
            // The owner ticket cannot be edited while an assignee is being chosen; only the
            // warning is shown.
            _viewState.emit(state.copy(step2 = state.step2?.copy(showEditInProgressWarning = true)))
        } else {
            // In edit mode the dependant list holds every ticket except the owner's own. The
            // owner's current dependants, or none, are preselected, and the list starts open.
            val edition = getTicketsForOwnerEdition()
            _viewState.emit(
                state.copy(
                    step2 = state.step2?.copy(
                        dependantSelection = Step2.DependantSelection(
                            ticket = event.ticket,
                            dependantTickets = edition.allTickets.filter { it.id != event.ticket.id },
                            preselectedTickets = edition.ownerDependants.orEmpty(),
                            isTicketsListVisible = true,
                            isEditOperation = true
                        )
                    )
                )
            )
        }
        OnOwner.TicketConfirmed.Reset -> if (canDeleteOwnerTicketsUseCase()) {
            // Results go to dispatchStep3 alone; unlike the attending reset, this branch does not
            // touch step 1 or step 2 itself.
            resetOwnerTicketsUseCase(Unit).collect { dispatchStep3(it) }
        } else {
            // Without a confirmed owner, the flag has nowhere to go and the emitted state is
            // unchanged.
            _viewState.emit(state.copy(step2 = state.step2?.copy(confirmed = state.step2.confirmed?.copy(showUnableToUnassignWarning = true))))
        }
        OnOwner.TicketConfirmed.DismissUnassignTicketWarning -> _viewState.emit(
            state.copy(step2 = state.step2?.copy(confirmed = state.step2.confirmed?.copy(showUnableToUnassignWarning = false)))
        )
        OnOwner.TicketConfirmed.OnDismissEditInProgressWarning -> _viewState.emit(
            state.copy(step2 = state.step2?.copy(showEditInProgressWarning = false))
        )

        is OnAssignee.SelectTicket.Click -> {
            // Replaces any open assignee selection with a new one on this ticket. It starts on the
            // contact choice with the recent contacts, or an empty list when there are none.
            selectAssigneeTicketUseCase(event.ticket)
            emitAssigneeSelection(
                AssigneeSelection(
                    ticket = event.ticket,
                    tickets = getSelectableTicketsForAssignee(event.ticket),
                    selectContact = AssigneeSelection.SelectContact(getRecentContactsUseCase().orEmpty())
                )
            )
        }
        OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click -> Unit
        is OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Select -> selectContact(event.contact)
        OnAssignee.TicketSelected.SelectContact.EnterManually.Click -> emitSelectContact { it.copy(source = Source.Mail()) }
        is OnAssignee.TicketSelected.SelectContact.EnterManually.ChangeType -> emitSelectContact {
            it.copy(source = if (event.type == Contact.Type.PHONE) Source.Phone() else Source.Mail())
        }
        is OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm -> {
            val contact = event.contact
            // The validator returns null for a valid contact and the error to show otherwise. A
            // valid contact is saved as new before it is selected. An invalid one keeps the typed
            // contact and its error on the form of its type.
            val error = contactValidatorUseCase(contact.firstName, contact.lastName, contact.info, contact.type)
            if (error == null) {
                saveNewContactUseCase(contact)
                selectContact(contact)
            } else {
                emitSelectContact {
                    it.copy(
                        source = if (contact.type == Contact.Type.PHONE) Source.Phone(contact, error) else Source.Mail(contact, error)
                    )
                }
            }
        }
        is OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact -> {
            // Read from the snapshot, before the pending update is set below.
            val contactSelected = state.step3?.assigneeSelection?.contactSelected
            _viewState.emit(
                state.copy(
                    step3 = state.step3?.copy(
                        assigneeSelection = state.step3.assigneeSelection?.copy(
                            contactSelected = contactSelected?.copy(pendingUpdate = event.contact)
                        )
                    )
                )
            )
            // sendOne is true when there are no preselected tickets, whether null or empty. For
            // example, none preselected gives sendOne = true; two preselected give false.
            val dependants = contactSelected?.preselectedTickets
            // One result handler serves every result of this edit, so all of them are handled
            // against the same event.
            val result = AssignSenderViewModelDispatchResult(viewModel, event)
            editContactUseCase(EditContactUseCase.Params(event.contact, dependants, sendOne = dependants.isNullOrEmpty()))
                .collect { result(it) }
        }
        is OnAssignee.TicketSelected.SelectContact.FromRecent.Select -> selectContact(event.contact)
        is OnAssignee.TicketSelected.SelectContact.Cancel,
        is OnAssignee.TicketSelected.ContactSelected.Cancel -> {
            // Both cancels clear the ticket selection in the repository and close the whole
            // assignee selection, including any chosen contact.
            unselectAssigneeTicketUseCase()
            _viewState.emit(state.copy(step3 = state.step3?.copy(assigneeSelection = null)))
        }
        is OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged -> emitContactSelected {
            // The same rule as the owner step's confirm button.
            it.copy(isConfirmButtonEnabled = !it.isEditOperation || it.preselectedTickets.changedBy(event.selectedTickets))
        }
        is OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility -> emitContactSelected {
            it.copy(isTicketsListVisible = event.visible)
        }
        is OnAssignee.TicketSelected.ContactSelected.Confirm ->
            confirmAssigneeUseCase(event.dependantTickets).collect { dispatchResult(event, it) }
        is OnAssignee.TicketSelected.ContactSelected.Edit -> editAssigneeUseCase(
            EditAssigneeUseCase.Params(event.preselectedTickets, event.dependantTickets)
        ).collect { dispatchResult(it, event) }
        is OnAssignee.TicketSelected.ContactSelected.UnselectContact -> {
            // Returns to the contact choice. The chosen contact and any already-assigned error are
            // cleared and the recent contacts reloaded, while the selected ticket is kept.
            unselectContactUseCase()
            emitAssigneeSelection(
                state.step3?.assigneeSelection?.copy(
                    contactSelected = null,
                    contactAlreadyAssignedError = null,
                    selectContact = AssigneeSelection.SelectContact(getRecentContactsUseCase().orEmpty())
                )
            )
        }
        is OnAssignee.TicketConfirmed.Edit -> getTicketsForAssigneeEdition(event.assignee.contact)?.let { edition ->
            emitAssigneeSelection(
                AssigneeSelection(
                    ticket = edition.assigneeTicket,
                    contactSelected = AssigneeSelection.ContactSelected(
                        contact = event.assignee.contact,
                        dependantTickets = edition.allTickets.filter { it.id != edition.assigneeTicket.id },
                        preselectedTickets = edition.selectedDependants.orEmpty(),
                        isTicketsListVisible = true,
                        isEditOperation = true
                    )
                )
            )
        }
        is OnAssignee.TicketConfirmed.Delete -> deleteAssigneeUseCase(event.assignee.selectedTicket).collect { result ->
            when (result) {
                is Result.Success -> _viewState.emit(
                    viewState.value.copy(
                        stepper = getCurrentStepUseCase(),
                        viewStatus = ViewStatus.Idle,
                        step3 = viewState.value.step3?.let { step3WithConfirmedTickets(it) }
                    )
                )
                is Result.Error -> _viewState.emit(viewState.value.copy(viewStatus = ViewStatus.Error(result.error.message.orEmpty())))
                // Each Delete result is applied to the latest state. Loading only sets the status;
                // Success then refreshes the stepper, returns to Idle and rebuilds step 3's lists;
                // Error shows the message, or an empty string when there is none.
                Result.Loading -> _viewState.emit(viewState.value.copy(viewStatus = ViewStatus.Loading))
            }
        }
        // Only the notification is cleared; the confirmed list stays.
        OnAssignee.TicketConfirmed.NotificationShown -> _viewState.emit(
            state.copy(step3 = state.step3?.copy(confirmed = state.step3.confirmed?.copy(notification = null)))
        )
    }
}

/** True when the checked tickets differ from the preselected ones. */
private fun List<Ticket>.changedBy(selectedTickets: Map<String, Boolean>): Boolean =
    map { it.id }.toSet() != selectedTickets.filterValues { it }.keys

/**
 * Keeps the rest of the given step 3, such as an open assignee selection, and rereads the
 * assignable tickets, the all-assigned flag and the confirmed tickets from their use cases.
 */
private suspend fun AssignSenderViewModel.step3WithConfirmedTickets(step3: Step3) = step3.copy(
    ticketsForAssignee = getTicketsForAssigneeUseCase(),
    allTicketsAssigned = areAllTicketsAssigned(),
    confirmed = Step3.Confirmed(getConfirmedTickets())
)

/**
 * The contact is selected in the repository before its dependant tickets are fetched. The
 * selection then moves from the contact choice to the chosen contact, and any already-assigned
 * error is cleared. With no assignee selection open, it stays null.
 */
private suspend fun AssignSenderViewModel.selectContact(contact: Contact) {
    selectContactUseCase(contact)
    emitAssigneeSelection(
        viewState.value.step3?.assigneeSelection?.copy(
            selectContact = null,
            contactAlreadyAssignedError = null,
            contactSelected = AssigneeSelection.ContactSelected(contact, getTicketsForAssigneeDependants())
        )
    )
}

/**
 * Builds on the latest state, not a snapshot. A null selection closes the assignee selection; with
 * no step 3, step 3 stays null.
 */
private suspend fun AssignSenderViewModel.emitAssigneeSelection(selection: AssigneeSelection?) {
    _viewState.emit(viewState.value.copy(step3 = viewState.value.step3?.copy(assigneeSelection = selection)))
}

private suspend fun AssignSenderViewModel.emitSelectContact(
    change: (AssigneeSelection.SelectContact) -> AssigneeSelection.SelectContact
) {
    // The change applies only while the contact choice is showing; otherwise selectContact stays
    // null, and a closed selection stays closed.
    val selection = viewState.value.step3?.assigneeSelection
    emitAssigneeSelection(selection?.copy(selectContact = selection.selectContact?.let(change)))
}

private suspend fun AssignSenderViewModel.emitContactSelected(
    change: (AssigneeSelection.ContactSelected) -> AssigneeSelection.ContactSelected
) {
    // The same pattern for the chosen contact: the change runs only when a contact has been
    // selected.
    val selection = viewState.value.step3?.assigneeSelection
    emitAssigneeSelection(selection?.copy(contactSelected = selection.contactSelected?.let(change)))
}
