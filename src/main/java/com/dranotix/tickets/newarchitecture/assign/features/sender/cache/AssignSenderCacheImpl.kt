/*
 * Tracks a ticket assignment while it is being built, using three sources: ticketsSource holds the
 * event and ticket statuses, assignSource holds the owner's assign data plus one assignee in
 * progress, and contactsSource holds saved contacts. Domain entities are converted with toCache on
 * the way in and toData on the way out. An assignee is started with saveAssigneeTicket and given a
 * contact with saveAssigneeContact. It is then committed into assignData.assignees by saveAssignee
 * or releaseAssigneeDependants, and both of those clear the in-progress slot afterwards. Calls
 * that copy the in-progress assignee do nothing until saveAssigneeTicket has created it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache

class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource
) : AssignSenderCache {

    /**
     * Replaces the whole assign data, so any owner ticket, dependants or assignees stored earlier
     * are dropped.
     */
    override suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity) {
        assignSource.assignData = assignInProgress.toCache()
    }

    /**
     * Clears the assign state and reloads the ticket source's defaults, undoing status changes
     * made during the assignment.
     */
    override suspend fun abort() {
        assignSource.clear()
        ticketsSource.clearAndLoadDefault()
    }

    override suspend fun getEvent(): EventEntity = ticketsSource.getEvent().toData()

    /**
     * Reads the id straight from the cached event without converting the whole event to an entity.
     */
    override suspend fun getEventId(): String {
        return ticketsSource.getEvent().id
    }

    override suspend fun storeEvent(event: EventEntity) {
        ticketsSource.saveEvent(event.toCache())
    }

    override suspend fun getOwnerTicket(): TicketEntity? {
        return assignSource.assignData.ownerTicket?.toData()
    }

    override suspend fun saveOwnerTicket(ticket: TicketEntity) {
        // The copy keeps the operation, dependants and assignees and changes only the owner
        // ticket.
        assignSource.assignData = assignSource.assignData.copy(
            ownerTicket = ticket.toCache()
        )
    }

    /**
     * When no assignee is in progress, the safe call leaves the slot null.
     */
    override suspend fun deleteAssigneeContact() {
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(contact = null)
    }

    /**
     * Does nothing unless the in-progress assignee already has a contact.
     */
    override suspend fun editContact(editedContact: ContactEntity) {
        val currentContact = assignSource.assigneeInProgress?.contact

        currentContact?.let {
            // The saved contact list is updated only if it holds an entry equal to the old
            // contact; otherwise only the in-progress assignee gets the edited contact.
            if (contactsSource.get().contains(currentContact)) {
                currentContact.let {
                    contactsSource.update(
                        it,
                        editedContact.toCache()
                    )
                }
            }

            assignSource.updateContact(editedContact.toCache())
        }
    }

    override suspend fun saveContact(contact: ContactEntity) {
        // Duplicates are detected by equality of the cache form, so adding an identical contact
        // twice stores it once.
        if (!contactsSource.get().contains(contact.toCache())) {
            contactsSource.add(contact.toCache())
        }
    }

    override suspend fun getContacts(): List<ContactEntity> = contactsSource.get().map { it.toData() }

    override suspend fun getOwnerDependantTickets(): List<TicketEntity>? =
        assignSource.assignData.ownerDependantTickets?.map { it.toData() }

    override suspend fun saveOwnerDependantTickets(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        assignSource.assignData = assignSource.assignData.copy(
            assignOperationCache = assignOperation.toCache(),
            ownerDependantTickets = dependantTickets?.map { it.toCache() })
    }

    /**
     * Requires that saveOwnerDependantTickets or setAssignInProgress stored an operation first;
     * otherwise the !! throws.
     */
    override suspend fun getOwnerAssignOperation(): AssignOperationEntity =
        assignSource.assignData.assignOperationCache!!.toData()

    override suspend fun getOwnerAssignees(): List<AssigneeEntity>? =
        assignSource.assignData.assignees?.map { it.toData() }

    /**
     * Starts a fresh assignee holding only the selected ticket, discarding any contact or
     * dependants of a previous in-progress assignee.
     */
    override suspend fun saveAssigneeTicket(ticket: TicketEntity) {
        assignSource.assigneeInProgress = AssigneeCache(
            selectedTicket = ticket.toCache()
        )
    }

    override suspend fun getAssigneeSelectedTicket(): TicketEntity? =
        assignSource.assigneeInProgress?.selectedTicket?.toData()

    /**
     * Has no effect unless saveAssigneeTicket was called first.
     */
    override suspend fun saveAssigneeContact(contact: ContactEntity) {
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(contact = contact.toCache())
    }

    override suspend fun getAssigneeInProgressContact(): ContactEntity? =
        assignSource.assigneeInProgress?.contact?.toData()


    /**
     * Frees the given dependant tickets and commits the in-progress assignee with an empty
     * dependant list.
     */
    override suspend fun releaseAssigneeDependants(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // The map is used only for its side effects; a null list skips the release.
        dependantTickets?.map {

            // Both status arguments are set to AVAILABLE, so each ticket is returned to the pool.
            ticketsSource.update(
                it.toCache(),
                TicketCache.Status.AVAILABLE,
                TicketCache.Status.AVAILABLE
            )

        }

        val assigneeInProgress = assignSource.assigneeInProgress
        assignSource.assigneeInProgress = assigneeInProgress?.copy(
            assignOperation = assignOperation.toCache()
        )
        // Existing assignees are matched by contact. Example: with [A(c1), B(c2)] and an
        // in-progress contact c2, the list becomes [A, new]; with contact c3 it becomes [A, B,
        // new].
        assignSource.assigneeInProgress?.copy(dependantTickets = listOf())?.let { assignee ->
            val assigneeList = assignSource.assignData.assignees ?: listOf()

            assignSource.assignData = assignSource.assignData.copy(
                assignees = assigneeList.map {
                    if (it.contact == assignee.contact) assignee else it
                }.toMutableList().apply {
                    // The append runs only when no entry equals the in-progress assignee; when the
                    // map step replaced one, the replacement already equals it, so it is not added
                    // again.
                    if (!contains(assignee)) add(assignee)
                }
            )
        }

        // Clearing the slot makes the next assignee start from saveAssigneeTicket.
        assignSource.assigneeInProgress = null
    }

    /**
     * Each ticket is marked AVAILABLE in the ticket source; an empty list changes nothing.
     */
    override suspend fun releaseTickets(newDependantTickets: List<TicketEntity>) {
        newDependantTickets.map {
            ticketsSource.update(
                it.toCache(),
                TicketCache.Status.AVAILABLE,
                TicketCache.Status.AVAILABLE
            )
        }
    }

    override suspend fun saveAssignee(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // Converted once and reused both on the in-progress assignee and in the committed list
        // entry.
        val dependants = dependantTickets?.map { it.toCache() }

        assignSource.assigneeInProgress = assignSource.assigneeInProgress?.copy(
            dependantTickets = dependants,
            assignOperation = assignOperation.toCache()
        )

        assignSource.assigneeInProgress?.let { assignee ->
            val assigneeList = assignSource.assignData.assignees ?: listOf()
            assignSource.assignData = assignSource.assignData.copy(
                assignees = assigneeList.map {
                    // The replacement equals the in-progress assignee, because its dependants were
                    // already set just above, so the contains check below does not add it twice.
                    if (it.contact == assignee.contact) assignee.copy(dependantTickets = dependants) else it
                }.toMutableList().apply {
                    if (!contains(assignee)) add(assignee)
                }
            )
        }
        // Cleared after committing, just as in releaseAssigneeDependants.
        assignSource.assigneeInProgress = null
    }

    override suspend fun getAllTickets(): List<TicketEntity> {
        return ticketsSource.getTickets().map { it.toData() }
    }

    override suspend fun getAssigneeDependantTickets(): List<TicketEntity>? {
        return assignSource.assigneeInProgress?.dependantTickets?.map { it.toData() }
    }

    /**
     * Looks up the committed assignee by the id of its selected ticket; if none matches, nothing
     * changes.
     */
    override suspend fun deleteAssignee(ticket: TicketEntity) {
        val assignee =
            assignSource.assignData.assignees?.find { it.selectedTicket.id == ticket.id }
        assignee?.let {
            // Frees the selected ticket and then each dependant, before removing the entry from
            // the list.
            ticketsSource.update(
                it.selectedTicket,
                TicketCache.Status.AVAILABLE,
                TicketCache.Status.AVAILABLE
            )
            assignee.dependantTickets?.forEach { dependantTicket ->
                ticketsSource.update(
                    dependantTicket,
                    TicketCache.Status.AVAILABLE,
                    TicketCache.Status.AVAILABLE
                )
            }

            // remove drops the first entry equal to the found assignee, and the other assignees
            // keep their order.
            assignSource.assignData = assignSource.assignData.copy(
                assignees = assignSource.assignData.assignees
                    ?.toMutableList()?.apply { remove(assignee) }
            )
        }
    }

    override suspend fun resetAssign() {
        // Resets only the assign data to its defaults; ticket statuses in ticketsSource are left
        // as they are.
        assignSource.assignData = AssignData()
    }

    override suspend fun deleteAssigneeTicket() {
        assignSource.assigneeInProgress = null
    }

    /**
     * Takes the first assignee whose selected ticket id matches; the !! throws when there is no
     * match or that assignee has no operation.
     */
    override suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity =
        assignSource.assignData.assignees?.find { it.selectedTicket.id == ticketId }?.assignOperation?.toData()!!
}
