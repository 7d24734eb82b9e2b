/*
 * Builds the invites screen controller for an event list view. It gives the controller the view
 * model and the view's lifecycle owner, along with UI and flow action handlers created from the
 * same view.
 */
package com.dranotix.tickets.transfer.inapp.invites.di

import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesScreen
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesFlowActions
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesFlowActionsImpl
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesUIActions
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesUIActionsImpl

internal class InvitesDIFactory(
    val fragment: TmxEventListView,
    val viewModel: TmxEventListViewModel
) {

    private val uiActions: InvitesUIActions = InvitesUIActionsImpl(fragment)
    private val flowActions: InvitesFlowActions = InvitesFlowActionsImpl(fragment)

    /**
     * The screen is created during construction, so the view's lifecycle owner is read once, when
     * the factory is built.
     */
    val screenController: InvitesScreen = InvitesScreen(
        viewModel, fragment.viewLifecycleOwner, uiActions, flowActions
    )
}
