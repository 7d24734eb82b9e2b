/*
 * Connects the event-details and accept-polling view models to UI and flow callbacks. acceptTicket
 * forwards to the view model, and listenInvite turns each screen state into UI actions.
 * observePolling drives polling: an ACCEPTED status starts polling with the key, rate, invite and
 * source it carries, while COMPLETED or FAILED ends the flow and records the invite's outcome.
 * Each observer is bound to the lifecycle owner, and each call to a listen method adds another
 * observer.
 */
package com.dranotix.tickets.transfer.inapp.details.ui

import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EventDetailsScreen(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EventDetailsViewModel,
    private val pollingModel: AcceptTransferPollingViewModel,
    private val uiActions: EventDetailsUIActions,
    private val flowActions: EventDetailsFlowActions,
) {
    fun acceptTicket(inviteId: String, eventId: String,orderId: String?, source: EventSource) =
        viewModel.acceptTicket(inviteId, eventId, orderId, source)

    fun listenInvite() {
        viewModel.eventDetails.observe(lifecycleOwner) { inviteState ->
            when (inviteState) {
                EventDetailsScreenState.Loading -> {
                    uiActions.showLoading()
                }

                is EventDetailsScreenState.Accepted -> {
                    flowActions.onTicketAccepted()
                }

                is EventDetailsScreenState.Error -> {
                    // The message is shown first, then the screen goes back to its normal state.
                    uiActions.showError(inviteState.errorMsg)
                    uiActions.showNormalState()
                }

                EventDetailsScreenState.Idle -> {
                    // No UI change while idle
                }
            }
        }
    }

    fun observePolling() {
        pollingModel.response.observe(lifecycleOwner) { status ->
            when (status.acceptTransferStatus) {
                PollingTransferStatus.ACCEPTED -> {
                    pollingModel.startPolling(
                        status.pollingKey,
                        status.pollingRate,
                        status.inviteId,
                        status.source
                    )
                }

                PollingTransferStatus.COMPLETED -> {
                    flowActions.onTicketAccepted()
                    // COMPLETED and FAILED both call onTicketAccepted, so only the helper call
                    // differs. It runs in a new main-thread coroutine that is not tied to the
                    // lifecycle owner.
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteAcceptingDone(status.inviteId)
                    }
                }

                PollingTransferStatus.FAILED -> {
                    flowActions.onTicketAccepted()
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteFailed(status.inviteId)
                    }
                }
            }
        }
    }

}
