/*
 * Binds the view model's invite state to the UI. listenEvents collects the invites flow on the
 * lifecycle owner's scope and, for each emitted state, runs one action chosen by the first
 * matching field. InvitesUIActions handles drawing, and InvitesFlowActions handles navigation and
 * event reloads. Accepting an invite starts a timed sequence that later dispatches DismissInvite
 * back to the view model, closing a loop through the same flow. Each call to listenEvents starts
 * another collector, so repeated calls would handle every state more than once.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState.ErrorInviteType
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState.LoadingType
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesFlowActions
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesUIActions
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class InvitesScreen(
    private val viewModel: TmxEventListViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val uiAction: InvitesUIActions,
    private val flowAction: InvitesFlowActions
) {

    fun listenEvents() {
        lifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of a state when a newer one arrives. The accept
            // sequence is launched as its own coroutine, so its delays outlive later emissions.
            viewModel.invites.collectLatest {
                when {
                    // Branches are tested in order and only the first true one runs, so a state
                    // carrying both invites and an error shows only the invites.
                    it.invites != null -> {
                        uiAction.loadInvites(it.invites)
                    }

                    it.inviteDetails != null -> {
                        flowAction.goToDetailsScreen(it.inviteDetails)
                    }

                    it.inviteAccepted != null -> {

                        // Shows the banner, waits 5 s, reloads events without the cache, waits
                        // another 5 s, then dismisses the accepted invite. The run lasts about 10
                        // s and stops if the lifecycle scope is cancelled.
                        lifecycleOwner.lifecycleScope.launch {
                            uiAction.showTransferCompleteBannerForInvite(it.inviteAccepted)
                            delay(5000L)
                            flowAction.loadEventsSkipCache()
                            delay(5000L)
                            viewModel.dispatchInviteEvent(
                                InvitesEvents.DismissInvite(
                                    it.inviteAccepted
                                )
                            )
                        }
                    }

                    it.inviteToDismiss != null -> {
                        uiAction.dismissInvite(it.inviteToDismiss)
                    }

                    it.loadingType != LoadingType.Idle -> {

                        when (it.loadingType) {
                            is LoadingType.LoadingCompleted -> {
                                uiAction.showNormalState(it.loadingType.inviteId)
                            }

                            is LoadingType.AcceptInvite -> {
                                uiAction.showLoadingForInvite(it.loadingType.inviteId)
                            }

                            LoadingType.Invites -> {
                                uiAction.showLoadingForFetchingInvites()
                            }

                            LoadingType.InviteDetails -> {
                                uiAction.showLoadingForDetails()
                            }

                            // This branch is never reached, because the outer condition excludes
                            // Idle; it exists only to keep the when exhaustive.
                            LoadingType.Idle -> {}
                        }
                    }

                    it.errorType != ErrorInviteType.None -> {
                        when (it.errorType) {

                            is ErrorInviteType.AcceptInvite -> {
                                uiAction.showErrorForAcceptingInvite(it.errorType.msg)
                                uiAction.showNormalState(it.errorType.inviteId)
                            }

                            is ErrorInviteType.Failed -> {
                                // Failed carries no invite id, so no invite is returned to its
                                // normal state.
                                uiAction.showErrorForAcceptingInvite(it.errorType.msg)
                            }

                            is ErrorInviteType.InviteDetails -> {
                                uiAction.showErrorForFetchingDetails(it.errorType.msg)
                            }

                            is ErrorInviteType.InvitesList -> {
                                uiAction.showErrorForFetchingInvites(it.errorType.msg)
                            }

                            ErrorInviteType.None -> {}
                        }
                    }

                    it.loadEvents -> {
                        flowAction.loadEvents()
                    }

                    // Forces a refresh, and isEventsEmpty keeps its default false.
                    it.loadInvites -> {
                        //we only need to load invites here
                        viewModel.dispatchInviteEvent(InvitesEvents.LoadInvites(true))
                    }

                    it.noEventsAndNoInvites -> {
                        uiAction.showNoEventsAndNoInvitesScreen()
                    }
                }
            }
        }
    }
}
