/*
 * Declares the screen and the controller for a pager of event tickets as two interfaces with no
 * default bodies, so an implementation must supply every member. View receives display commands:
 * button visibility, enabled and progress states, dialogs, navigation, and ticket lists for its
 * adapter. Presenter exposes ticket and event state as properties and getters, and it takes user
 * actions and lifecycle input through Unit-returning calls, including start, which receives a
 * LifecycleCoroutineScope.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI

interface TmxTicketsPagerContract {
    interface View {
        fun sendTransferInitiateAnalyticEvent(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>, context: Context)
        fun refreshTicketsView()
        fun navigateTo(index: Int)
        fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck)
        fun sendTickets()
        fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>)
        fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>)
        fun displayPopup()
        fun displaySeriesDialog()
        fun displaySellActionButton(display: Boolean)
        fun displayExperienceActionButton(display: Boolean)
        fun setSellButtonState(enabled: Boolean)
        fun hideSellButton()
        fun hideSendButton()
        fun setTicketsLoading(isLoading: Boolean)
        fun displaySendActionButton(display: Boolean)
        fun setExperienceButtonState(enabled: Boolean)
        fun updateExperienceActionSheet(canUpgrade: Boolean, canSitWithFriends: Boolean, canNotGoing: Boolean)
        /**
         * Gets the ticket along with its page position, so the view need not look it up by index.
         */
        fun barcodeSelected(position: Int, superBowlOnly: Boolean, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun showExperienceButtonBar()
        fun hideExperienceButtonBar()
        fun setTransferButtonProgress(isLoading: Boolean)
        fun setTransferButtonState(enabled: Boolean)
        fun setResaleButtonProgress(isLoading: Boolean)
        /**
         * eventSource may be null here, while startNAMResale and startNAMTransfer require one.
         */
        fun launchResaleWebView(eventId: String, eventSource: EventSource?, tickets: List<TmxEventTicketsResponseBody.EventTicket>, forcedHostEvent: Boolean)
        fun startNAMResale(eventId: String, eventSource: EventSource)
        fun startNAMTransfer(eventId: String, eventSource: EventSource)
        fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData)
        fun setCurrentPageItem(position: Int)
        fun displayVenueBanner(assignFlowEnabled: Boolean)
        fun showMoreOptionsButtonBar()
        fun hideMoreOptionsButtonBar()
        fun setMoreOptionsButtonState(enabled: Boolean)
        fun hideTicketActions()
        /**
         * url is nullable, so an implementation must cope with having no link.
         */
        fun setupSeatGeekSellButton(url: String?)
        /**
         * Hands over the full list, the saleable and transferable subsets and a non-null ticket to
         * select in one call, so the adapter can be rebuilt and a selection restored together.
         */
        fun swapAdapterData(tickets: List<TmxEventTicketsResponseBody.EventTicket>, saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>, transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>, ticketToSelect: TmxEventTicketsResponseBody.EventTicket)
        fun setResaleActionButtonProgress(isLoading: Boolean)
        fun startAssign(event: EventUI)
        fun editAssign(event: EventUI, tickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun displayMoreOptionsButton(display: Boolean)
        fun setTicketCardHeight(size: Float)
        fun displayTicketActionActivity(url: String?)
        fun displayTransferResaleDisabledPopup(canTransfer: Boolean, canResale: Boolean)
        fun showCannotTransferResaleLabel(includeF2FTicket: Boolean, transferEnabled: Boolean, resaleEnabled: Boolean)
        /**
         * healthCheck is nullable here but required by showHealthCheckDialog, so the row can be
         * toggled without data, while the dialog cannot be opened without it.
         */
        fun displayHealthCheckRow(display: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?)
        fun showError(exceptionMessage: String)
        fun displayMfaForTransfer()
        fun displayExperienceMenuItem(isVisible: Boolean)
    }

    interface Presenter {
        val isSellEnabledForTickets: Boolean
        val isTransferEnabledForTickets: Boolean
        val isHostSeatUpgradesModuleDisabled: Boolean
        val isSeatUpgradesModuleDisabled: Boolean
        val isMoreTicketActionsModuleDisabled: Boolean
        /**
         * This is the only var in Presenter and it is a MutableList, so callers can both replace
         * the list and edit it in place.
         */
        var transferableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>
        val eventId: String
        val eventName: String
        /**
         * Nullable, so readers must handle an event with no order.
         */
        val presenceEventOrder: EventOrders?
        val venueId: String
        val isSportsXR: Boolean
        val hasThirdParty: Boolean
        val isManageTicketsEnabled: Boolean
        val isManageTicketsLabelEnabled: Boolean
        val manageTicketsUrl: String
        val hasTicketsAvailableForSeatUpgrades: Boolean
        /**
         * Coroutines launched in the given LifecycleCoroutineScope are cancelled when that
         * lifecycle is destroyed.
         */
        fun start(lifecycleScope: LifecycleCoroutineScope)
        fun handleSell()
        fun startResale()
        fun hasSaleableTickets(): Boolean
        fun handleTransfer()
        fun setSaleableTickets(saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun setTicketsLoading(isLoading: Boolean)
        /**
         * The tapped action may be null, so implementations must handle a tap with no action.
         */
        fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction?)
        fun onMfaTransferInvalidDvtError()
        /**
         * Carries an MFAErrorType, unlike onMfaTransferInvalidDvtError, which takes no argument.
         */
        fun onMfaForTransferError(error: MFAErrorType)
        fun onMfaForTransferSuccess()
        fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData)
        fun onPageChanged(position: Int)
        fun onTransferForSeriesOkay()
        fun handleRefreshTicketsView()
        fun enableRefreshTicketsView()
        fun disableRefreshTicketsView()
        fun doUpgradeTickets()
        fun doSitWithFriendsTickets()
        fun doNotGoingTickets()
        fun experienceBtnClick()
        fun startTransfer()
        fun onTransferDismissed()
        fun onTransferResaleDisabledLabelClicked()
        fun hasHealthCheck(): Boolean
        fun onHealthCheckMoreInfoTapped()
        fun onMoreOptionsTapped()
        /**
         * Returns nothing, while View.setTicketCardHeight takes a Float height.
         */
        fun calculateTicketCardHeight()
        /**
         * Unlike View.swapAdapterData, it takes the current selected position rather than saleable
         * and transferable subsets.
         */
        fun updateAdapter(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>, currentSelectedPosition: Int, ticketToSelect: TmxEventTicketsResponseBody.EventTicket)
        fun getAllTickets(): List<TmxEventTicketsResponseBody.EventTicket>
        fun getOrderDataList(): List<OrderData>
        /**
         * Nullable, as is getEventSource below, whose result fits the nullable parameter of
         * launchResaleWebView but must be checked before calling startNAMResale.
         */
        fun getEventInfo(): TmxEventListModel.EventInfo?
        fun updateActionButtonsState(isConnected: Boolean)
        fun getEventSource(): EventSource?
    }
}
