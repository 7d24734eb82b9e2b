/*
 * Routes invite events from the UI. Four event kinds start their own coroutine on the view model
 * scope, while LoadEvents publishes a state directly.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.launch

internal suspend fun EventsViewModel.handleInvitesEvents(it: InvitesEvents) {
    when (it) {
        is InvitesEvents.AcceptInvite -> {
            // Each launch returns at once, so this function does not wait for the handler and
            // several handlers can run at the same time.
            viewModelScope.launch {
                acceptInvite(it)
            }
        }

        is InvitesEvents.LoadInvites -> {
            viewModelScope.launch {
                loadInvites(it)
            }
        }

        is InvitesEvents.ViewInviteDetails -> {
            viewModelScope.launch {
                loadEventDetails(it)
            }
        }

        is InvitesEvents.DismissInvite -> {
            viewModelScope.launch {
                dismissInvite(it)
            }
        }

        // LoadEvents is matched by equality rather than by type, so it is a single object.
        InvitesEvents.LoadEvents -> {
            invitesBusManager.setState(
                InvitesState(
                    loadEvents = true,
                ),
            )
        }
    }
}
