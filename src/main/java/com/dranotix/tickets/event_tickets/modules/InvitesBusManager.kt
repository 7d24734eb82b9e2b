/*
 * Declares an invites bus: a stream of one-off events and a stream of states, each fed through its
 * own suspending method.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.SharedFlow

interface InvitesBusManager {
    val events: SharedFlow<InvitesEvents>
    val states: SharedFlow<InvitesState>
    suspend fun dispatchEvent(event: InvitesEvents)
    suspend fun setState(state: InvitesState)
}
