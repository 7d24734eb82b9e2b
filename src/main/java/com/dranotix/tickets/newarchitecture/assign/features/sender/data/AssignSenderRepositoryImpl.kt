package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity.Status.ACCEPTED
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity.Type.MAIL
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity.Type.PHONE
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity.Status.AVAILABLE
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork,
    private val contactsPicker: AssignSenderContactsPicker,
) : AssignSenderRepository {

    override suspend fun selectContact(contact: Contact) {
        cache.saveAssigneeContact(contact.toData())
    }

    override suspend fun storeEvent(event: Event) {
        cache.storeEvent(event.toData())
    }

    override suspend fun getEvent(): Event = cache.getEvent().toDomain()

    override suspend fun selectOwnerTicket(ticket: Ticket) {
        cache.saveOwnerTicket(ticket.toData())
    }

    /**
     * The taken set is the owner ticket and its dependants, the in-progress assignee's ticket and
     * dependants, and the dependants of every saved owner assignee, but not those assignees'
     * selected tickets. There is no status filter here.
     */
    override suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket> {
        val takenTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { takenTickets.add(it) }
        cache.getOwnerDependantTickets()?.let { takenTickets.addAll(it) }
        cache.getAssigneeSelectedTicket()?.let { takenTickets.add(it) }
        cache.getAssigneeDependantTickets()?.let { takenTickets.addAll(it) }

        cache.getOwnerAssignees()?.let { takenTickets.addAll(it.flatMap { t -> t.dependantTickets ?: emptyList() }) }

        // Tickets are compared by id rather than by entity equality, so a cached copy with other
        // differing fields still counts as taken.
        val takenTicketIds = takenTickets.map { t -> t.id }.toSet()

        return cache.getAllTickets()
            .filter { t -> !takenTicketIds.contains(t.id) }
            .map { t -> t.toDomain() }
    }

    /**
     * Excludes the owner ticket, the owner dependants, and each saved assignee's selected and
     * dependant tickets; the in-progress assignee selection is ignored. Example: cached ids 1..5,
     * owner 1, owner dependants [2], one assignee with selected 3 and null dependants gives [4,
     * 5].
     */
    override suspend fun getUntakenTickets(): List<Ticket> {
        val takenTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { takenTickets.add(it) }
        cache.getOwnerDependantTickets()?.let { takenTickets.addAll(it) }
        cache.getOwnerAssignees()?.let {
            takenTickets.addAll(it.map { a -> a.selectedTicket })
            takenTickets.addAll(it.flatMap { a -> a.dependantTickets ?: emptyList() })
        }

        val takenTicketIds = takenTickets.map { t -> t.id }.toSet()

        return cache.getAllTickets()
            .filter { t -> !takenTicketIds.contains(t.id) }
            .map { t -> t.toDomain() }
    }

    /**
     * Keeps only AVAILABLE tickets other than the owner's own. With no owner ticket, ownerTicketId
     * is null, no id matches it, and only the status filter applies.
     */
    override suspend fun getTicketsForOwnerDependants(): List<Ticket> {
        val ownerTicketId = cache.getOwnerTicket()?.id
        return cache.getAllTickets()
            .filter { t -> t.status == AVAILABLE && t.id != ownerTicketId }
            .map { t -> t.toDomain() }
    }

    // TODO: Try to avoid duplication
    override suspend fun getTicketsForAssignee(): List<Ticket> {
        // Builds the same taken set as getUntakenTickets and applies no status filter.
        val takenTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { takenTickets.add(it) }
        cache.getOwnerDependantTickets()?.let { takenTickets.addAll(it) }
        cache.getOwnerAssignees()?.let {
            takenTickets.addAll(it.map { a -> a.selectedTicket })
            takenTickets.addAll(it.flatMap { a -> a.dependantTickets ?: emptyList() })
        }

        val takenTicketIds = takenTickets.map { t -> t.id }.toSet()

        return cache.getAllTickets()
            .filter { t -> !takenTicketIds.contains(t.id) }
            .map { t -> t.toDomain() }
    }

    /**
     * Uses the widest exclusion, covering the owner, the in-progress assignee and all saved
     * assignees, and also requires status AVAILABLE.
     */
    override suspend fun getTicketsForAssigneeDependants(): List<Ticket> {
        val takenTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let { takenTickets.add(it) }
        cache.getOwnerDependantTickets()?.let { takenTickets.addAll(it) }
        cache.getAssigneeSelectedTicket()?.let { takenTickets.add(it) }
        cache.getAssigneeDependantTickets()?.let { takenTickets.addAll(it) }
        cache.getOwnerAssignees()?.let {
            takenTickets.addAll(it.map { a -> a.selectedTicket })
            takenTickets.addAll(it.flatMap { a -> a.dependantTickets ?: emptyList() })
        }

        val takenTicketIds = takenTickets.map { t -> t.id }.toSet()

        return cache.getAllTickets()
            .filter { t -> t.status == AVAILABLE && !takenTicketIds.contains(t.id) }
            .map { t -> t.toDomain() }
    }

    /**
     * Returns every cached ticket mapped to domain, with no taken or status filtering.
     */
    override suspend fun getAvailableTickets(): List<Ticket> =
        cache.getAllTickets().map { t -> t.toDomain() }

    override suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>?) {
        // With no owner ticket selected this returns before any network call, so nothing is
        // confirmed or cached.
        val ticketEntity = cache.getOwnerTicket() ?: return

        // A null dependant list is passed to the network as null ids, not as an empty list.
        val assignOperation = remote.assignToOwner(
            ticketEntity.isArchtics(),
            cache.getEventId(),
            ticketEntity.id,
            dependantTickets?.map { t -> t.id }
        )

        // Stores the returned operation together with the chosen dependants, which later feed
        // getOwnerDependants and the taken-ticket queries.
        cache.saveOwnerDependantTickets(assignOperation, dependantTickets?.map { t -> t.toData() })
    }

    override suspend fun getOwnerTicket(): Ticket? = cache.getOwnerTicket()?.toDomain()

    override suspend fun saveContact(contact: Contact) {
        cache.saveContact(contact.toData())
    }

    override suspend fun confirmAssignee(dependantTickets: List<Ticket>?) {
        val ticketEntity = cache.getAssigneeSelectedTicket()
        val contactEntity = cache.getAssigneeInProgressContact()

        // Both the selected ticket and the in-progress contact are required; if either is missing,
        // nothing is sent.
        if (ticketEntity == null || contactEntity == null) {
            return
        }

        val assignOperation = remote.assignToAssignee(
            ticketEntity.isArchtics(),
            cache.getEventId(),
            if (contactEntity.type == MAIL) contactEntity.info else null,
            if (contactEntity.type == PHONE) contactEntity.info else null,
            contactEntity.firstName,
            contactEntity.lastName,
            ticketEntity.id,
            dependantTickets?.map { t -> t.id }
        )

        cache.saveAssignee(assignOperation, dependantTickets?.map { t -> t.toData() })
    }

    override suspend fun abortAssign() {
        cache.abort()
    }

    override suspend fun resetOwner() {
        // Defaults to false when no owner ticket is cached. The remote cancel runs first, so if it
        // throws, the cache is left unchanged.
        val isArchtics = cache.getOwnerTicket()?.isArchtics() ?: false
        remote.cancelOwnerTickets(isArchtics, cache.getEventId(), cache.getOwnerAssignOperation().assignId)

        // A set avoids releasing the owner ticket twice if it also appears among its dependants;
        // resetAssign then clears the selection.
        val ticketsToRelease = mutableSetOf<TicketEntity>()
        cache.getOwnerTicket()?.let { ticketsToRelease.add(it) }
        ticketsToRelease.addAll(cache.getOwnerDependantTickets() ?: emptyList())
        cache.releaseTickets(ticketsToRelease.toList())

        cache.resetAssign()
    }

    override suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3? {
        // Finds the saved assignee whose contact equals the given one after mapping to domain; no
        // match or no assignees gives null.
        val assigneeEntity = cache.getOwnerAssignees()?.firstOrNull { it.contact?.toDomain() == contact }
            ?: return null

        val dependantTickets = assigneeEntity.dependantTickets?.map { it.toDomain() } ?: listOf()
        val selectedTicket = assigneeEntity.selectedTicket.toDomain()
        // getUntakenTickets leaves out this assignee's own tickets, so they are added back in
        // front. Example: selected 3, dependants [4], untaken [5, 6] gives [3, 4, 5, 6].
        val allTickets = listOf(selectedTicket) + dependantTickets + getUntakenTickets()

        return EditStep3(
            allTickets = allTickets,
            assigneeTicket = selectedTicket,
            selectedDependants = dependantTickets,
            untakenTickets = getUntakenTickets()
        )
    }

    override suspend fun editContact(editedContact: Contact) {
        cache.editContact(editedContact.toData())
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgress) {
        cache.setAssignInProgress(assignInProgress.toData())
    }

    override suspend fun editRecipient(dependantTickets: List<Ticket>?, sendOne: Boolean): AssignOperationEntity? {
        val ticketEntity = cache.getAssigneeSelectedTicket()
        val contactEntity = cache.getAssigneeInProgressContact()

        if (ticketEntity == null || contactEntity == null) {
            return null
        }

        // The owner ticket is not sent; this line only blocks editing when no owner is selected.
        cache.getOwnerTicket() ?: return null

        val assignOperation = remote.editRecipient(
            ticketEntity.isArchtics(),
            cache.getAssigneeAssignOperation(ticketEntity.id).assignId,
            cache.getEventId(),
            if (contactEntity.type == MAIL) contactEntity.info else null,
            if (contactEntity.type == PHONE) contactEntity.info else null,
            contactEntity.firstName,
            contactEntity.lastName,
            ticketEntity.id,
            dependantTickets?.map { it.id },
            sendOne
        )

        // When sendOne is true, the cache releases the dependants sent; otherwise it stores them
        // as the assignee's dependants. The operation is returned either way for the caller.
        if (sendOne) {
            cache.releaseAssigneeDependants(assignOperation, dependantTickets?.map { it.toData() })
        } else {
            cache.saveAssignee(assignOperation, dependantTickets?.map { it.toData() })
        }
        return assignOperation
    }

    override suspend fun editAssignee(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?) {
        val ticketEntity = cache.getAssigneeSelectedTicket()
        val contactEntity = cache.getAssigneeInProgressContact()

        if (ticketEntity == null || contactEntity == null) {
            return
        }

        cache.getOwnerTicket() ?: return

        // Sends both the previous and the new dependant ids, while only the new list is written to
        // the cache afterwards.
        val assignOperation = remote.editAssignee(
            ticketEntity.isArchtics(),
            cache.getAssigneeAssignOperation(ticketEntity.id).assignId,
            cache.getEventId(),
            if (contactEntity.type == MAIL) contactEntity.info else null,
            if (contactEntity.type == PHONE) contactEntity.info else null,
            contactEntity.firstName,
            contactEntity.lastName,
            ticketEntity.id,
            previousDependantTickets?.map { it.id },
            newDependantTickets?.map { it.id }
        )

        cache.saveAssignee(assignOperation, newDependantTickets?.map { it.toData() })
    }

    override suspend fun editOwnerTickets(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?) {
        val ticketEntity = cache.getOwnerTicket() ?: return

        // The remote edit runs before any cache change, so a failure leaves the old dependants in
        // place.
        val assignOperation = remote.editOwnerAssign(
            ticketEntity.isArchtics(),
            cache.getOwnerAssignOperation().assignId,
            cache.getEventId(),
            ticketEntity.id,
            previousDependantTickets?.map { it.id },
            newDependantTickets?.map { it.id }
        )

        // Releases dropped dependants before the new list is saved, so tickets removed from the
        // owner become selectable again.
        releaseOwnerDependantTickets(previousDependantTickets, newDependantTickets)
        cache.saveOwnerDependantTickets(assignOperation, newDependantTickets?.map { it.toData() })
    }

    override suspend fun unselectOwner() {
        cache.resetAssign()
    }

    override suspend fun getAssignees(): List<Assignee>? =
        cache.getOwnerAssignees()?.map { it.toDomain() }

    // region contacts
    override suspend fun getRecentContacts(): List<Contact> =
        cache.getContacts().map { it.toDomain() }

    override suspend fun unselectContact() {
        // Clears only the assignee contact; a selected assignee ticket stays until
        // unselectAssigneeTicket.
        cache.deleteAssigneeContact()
    }

    override suspend fun getContactDetails(contactUri: Uri): ContactDetails =
        contactsPicker.getContactDetails(contactUri)
    //endregion

    //region assignee
    override suspend fun selectAssigneeTicket(ticket: Ticket) {
        cache.saveAssigneeTicket(ticket.toData())
    }

    override suspend fun unselectAssigneeTicket() {
        cache.deleteAssigneeTicket()
    }

    override suspend fun getOwnerDependants(): List<Ticket>? =
        cache.getOwnerDependantTickets()?.map { it.toDomain() }

    override suspend fun hasAssigneeNeverBeenSelected(): Boolean {
        val assigneeInfo = cache.getAssigneeInProgressContact()?.info ?: return true
        val assignees = cache.getOwnerAssignees() ?: return true
        return assignees.none { t -> t.contact?.info.equals(assigneeInfo, true) }
    }

    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean =
        cache.getOwnerAssignees()?.firstOrNull { ticket.id == it.selectedTicket.id }?.status == ACCEPTED

    override suspend fun deleteAssignee(ticket: Ticket) {
        // Cancels the operation remotely before removing the assignee from the cache, using the
        // ticket's own flag rather than a cached entity's.
        remote.cancelAssigneeTickets(ticket.isArchtics, cache.getEventId(), cache.getAssigneeAssignOperation(ticket.id).assignId)
        cache.deleteAssignee(ticket.toData())
    }
    //endregion

    private suspend fun releaseOwnerDependantTickets(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?) {
        // With a null previous list nothing is released. With a null new list every previous
        // dependant is released. Example: previous [2, 3, 4] and new [3] releases 2 and 4.
        previousDependantTickets ?: return
        val newDependantTicketsIds = (newDependantTickets ?: emptyList()).map { it.id }.toSet()
        val ticketsToRelease = previousDependantTickets.filter { !newDependantTicketsIds.contains(it.id) }
        cache.releaseTickets(ticketsToRelease.map { it.toData() })
    }
}
