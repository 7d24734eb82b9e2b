/*
 * Backs the invites bus with two MutableSharedFlows, exposed read-only so that publishing goes
 * only through dispatchEvent and setState.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InvitesBusManagerImpl : InvitesBusManager {
    /**
     * A replay of 1 gives each new collector the latest state at once.
     */
    private val _states: MutableSharedFlow<InvitesState> =
        MutableSharedFlow(1)
    /**
     * No replay means a late collector receives only events dispatched after it starts
     * collecting.
     */
    private val _events: MutableSharedFlow<InvitesEvents> =
        MutableSharedFlow(0)
    override val events: SharedFlow<InvitesEvents> = _events.asSharedFlow()
    override val states: SharedFlow<InvitesState> = _states.asSharedFlow()

    /**
     * With no buffer, emit drops the event when nobody collects, and otherwise suspends until
     * every collector has taken it.
     */
    override suspend fun dispatchEvent(event: InvitesEvents) = _events.emit(event)

    override suspend fun setState(state: InvitesState) = _states.emit(state)
}
