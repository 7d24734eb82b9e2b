/*
 * Forwards invite-flow requests to the event-list view: a details request opens the details
 * activity for the given event, and the two load calls both refresh the event list, differing only
 * in the flag passed.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.interactions

import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

internal class InvitesFlowActionsImpl(private val fragment: TmxEventListView) : InvitesFlowActions {
    override fun goToDetailsScreen(event: EventDetailUIModel) {
        TransferInAppDetailsActivity.newInstance(fragment, event)
    }

    override fun loadEvents() = fragment.refreshEventList(false)

    override fun loadEventsSkipCache() = fragment.refreshEventList(true)
}
