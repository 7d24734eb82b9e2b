/*
 * Holds one invite card's sender details, note and identifiers plus its mutable accepting state,
 * and binds itself through the shared list-item contract to an InvitesViewHolder.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.EventListItemUI

/**
 * Data model for the recyclerview that holds the event list card UI data.
 */
data class InviteItem internal constructor(
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val inviteId: String,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    var acceptingState: State = State.NORMAL
) : EventListItemUI {

    /**
     * Always 0; the adapter must create an InvitesViewHolder for this type, or the casts in bind
     * throw ClassCastException.
     */
    override val viewType: Int
        get() = 0

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as InvitesViewHolder).bindItems(item as InviteItem)
    }

    /**
     * A new invite starts at NORMAL.
     */
    enum class State {
        NORMAL, ACCEPTING, ACCEPTED
    }
}
