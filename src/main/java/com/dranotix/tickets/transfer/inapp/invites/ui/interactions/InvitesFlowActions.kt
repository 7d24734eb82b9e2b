/*
 * goToDetailsScreen takes a fully built EventDetailUIModel, so the invite's event details are
 * already in hand before navigating.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.interactions

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

/**
 * Where the invites screen leads: an invite's details screen, or a reload of the event list.
 */
internal interface InvitesFlowActions {
    fun goToDetailsScreen(event: EventDetailUIModel)
    fun loadEvents()
    fun loadEventsSkipCache()
}
