/*
 * A Parcelable event for the assign flow and its mapping to the domain Event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import kotlinx.parcelize.Parcelize

/**
 * The event whose tickets the assign flow is opened for.
 */
@Parcelize
data class EventUI(
    val id: String,
    val name: String,
    val tickets: List<TicketUI>
) : Parcelable

/**
 * Arguments are passed by position, so Event's constructor order must stay id, name, tickets.
 */
internal fun EventUI.toDomain() = Event(id, name, tickets.map { it.toDomain() })
