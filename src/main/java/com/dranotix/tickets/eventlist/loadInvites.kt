/*
 * Loads invites, forcing a refresh when LoadInvites asks, and hands each result with the event to
 * handleInviteResult.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EventsViewModel.loadInvites(events: InvitesEvents) {
    interactors.getInvites(forceRefresh = (events as InvitesEvents.LoadInvites).forceRefresh)
        .collectLatest { result ->
            handleInviteResult(result, events)
        }
}
