/*
 * Parcelable copies of an existing assign, so it can travel in a Bundle or in intent extras, plus
 * extension functions that map each copy to its domain model. The mapping goes leaf first:
 * operation and contact, then assignee, then the whole. Nullable parts are mapped with ?., so a
 * missing part stays null instead of throwing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import kotlinx.parcelize.Parcelize

/**
 * An assign already made for an event, rebuilt from its tickets, with which the flow is opened to
 * edit it: the owner's own ticket and operation, the owner's other tickets and the assignees.
 */
@Parcelize
data class AssignInProgressUI(
    val currentAssignOperation: AssignOperationUI?,
    val mainTicket: TicketUI?,
    val availableTickets: List<TicketUI>,
    val allAssignees: List<AssigneeUI>
) : Parcelable {

    @Parcelize
    data class AssignOperationUI(val id: String, val eventId: String) : Parcelable

    @Parcelize
    data class ContactUI(
        val name: String,
        val secondName: String,
        val info: String,
        val type: Type
    ) : Parcelable {
        enum class Type {
            MAIL,
            PHONE
        }
    }

    @Parcelize
    data class AssigneeUI(
        val dependantTickets: List<TicketUI>?,
        val contact: ContactUI?,
        val status: Status,
        val ticket: TicketUI,
        val currAssignOperation: AssignOperationUI?
    ) : Parcelable {
        enum class Status {
            ACCEPTED,
            PENDING
        }
    }
}

/**
 * The event id goes into the domain operation's url parameter, so the domain value holds the event
 * id under that name.
 */
internal fun AssignInProgressUI.AssignOperationUI.toDomain() = AssignOperation(id = id, url = eventId)

/**
 * Enums are mapped by constant name, so MAIL becomes Contact.Type.MAIL. A name that Contact.Type
 * lacks makes valueOf throw IllegalArgumentException.
 */
internal fun AssignInProgressUI.ContactUI.toDomain() =
    Contact(name, secondName, info, Contact.Type.valueOf(type.name))

/**
 * Status is mapped by name in the same way. A null dependantTickets stays null and is not turned
 * into an empty list.
 */
internal fun AssignInProgressUI.AssigneeUI.toDomain() = Assignee(
    contact = contact?.toDomain(),
    selectedTicket = ticket.toDomain(),
    status = Assignee.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toDomain() },
    assignOperation = currAssignOperation?.toDomain()
)

/**
 * availableTickets becomes ownerDependantTickets. An empty list maps to an empty list, and a null
 * mainTicket or operation stays null.
 */
internal fun AssignInProgressUI.toDomain() = AssignInProgress(
    assignOperation = currentAssignOperation?.toDomain(),
    ownerTicket = mainTicket?.toDomain(),
    ownerDependantTickets = availableTickets.map { it.toDomain() },
    assignees = allAssignees.map { it.toDomain() }
)
