/*
 * Models one ticket assignment for the tickets preview, where the sealed Type tells whether the
 * current user received the ticket from an owner or sent it to an assignee, with that assignment's
 * status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

data class AssignEntity(
    val id: String,
    val ticketId: String,
    val eventId: String,
    val type: Type
) {

    sealed class Type {

        data class Receiver(
            val owner: Person,
            val isDependant: Boolean
        ) : Type()

        data class Sender(
            val status: STATUS,
            val assignee: Person,
            val isDependant: Boolean,
            val assignType: String?
        ) : Type()
    }

    data class Person(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?,
    )

    enum class STATUS {
        AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED
    }
}
