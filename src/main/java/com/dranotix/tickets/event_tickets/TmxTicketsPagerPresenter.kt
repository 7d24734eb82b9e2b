/*
 * Loads the tickets the event screen stored for it from the file names in its arguments, keeps
 * them in the model and decides which actions the view offers. start feeds them through
 * updateAdapter, which updates the model, fills the pager, selects a page and refreshes the action
 * rows and buttons. Three flags are kept here: loading and the current page gate the buttons and
 * the action rows, and the refresh flag gates view refreshes. A transfer runs through
 * handleTransfer to assign or startTransfer, then to MFA when the source needs it, then
 * sendTickets; the MFA callbacks continue or reset it.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * Presenter of the ticket pager: loads the tickets the event screen stored for it (file names in
 * the arguments), keeps them in the model and decides which actions the view offers.
 */
class TmxTicketsPagerPresenter(
    private val view: TmxTicketsPagerContract.View,
    private val model: TmxTicketsPagerModel,
    private val context: Context,
    private val configManager: ConfigManager,
    private val arguments: Bundle
) : TmxTicketsPagerContract.Presenter {

    /**
     * Toggled by enableRefreshTicketsView and disableRefreshTicketsView, and checked only in
     * handleRefreshTicketsView.
     */
    private var isRefreshTicketsViewEnabled = true
    /**
     * While true, updateActionButtonsState disables every action button, though they stay visible.
     */
    private var isTicketsLoading = false
    /**
     * Remembered so onMoreOptionsTapped can show the actions of the page already on screen.
     */
    private var currentPosition = 0

    /**
     * Without event info, selling and transferring count as allowed.
     */
    override val isSellEnabledForTickets: Boolean
        get() = model.eventInfo?.canBeSold ?: true
    override val isTransferEnabledForTickets: Boolean
        get() = model.eventInfo?.canBeTransfered ?: true
    override val isHostSeatUpgradesModuleDisabled: Boolean
        get() = !model.isHostUpgradeAvailable
    override val isSeatUpgradesModuleDisabled: Boolean
        get() = !model.getHasArchticsTickets()
    override val isMoreTicketActionsModuleDisabled: Boolean
        get() = !model.isAnyTicketAvailableForMoreActionStatus
    /**
     * The getter returns a new mutable copy, so changes to it reach the model only when the list
     * is assigned back.
     */
    override var transferableTickets: MutableList<EventTicket>
        get() = model.transferableTickets.toMutableList()
        set(value) = model.setTransferableTickets(value)
    override val eventId: String
        get() = model.eventId
    override val eventName: String
        get() = model.eventName
    override val presenceEventOrder: EventOrders?
        get() = model.presenceEventOrder
    override val venueId: String
        get() = model.venueId
    override val isSportsXR: Boolean
        get() = model.isSportsXR
    override val hasThirdParty: Boolean
        get() = model.hasThirdParty
    override val isManageTicketsEnabled: Boolean
        get() = model.isManageTicketsEnabled
    /**
     * The label needs both the feature and a non-empty URL; isManageTicketsEnabled alone does not
     * show it.
     */
    override val isManageTicketsLabelEnabled: Boolean
        get() = model.isManageTicketsEnabled && model.manageTicketsUrl.isNotEmpty()
    override val manageTicketsUrl: String
        get() = model.manageTicketsUrl
    override val hasTicketsAvailableForSeatUpgrades: Boolean
        get() = model.isHostUpgradeAvailable

    override fun start(lifecycleScope: LifecycleCoroutineScope) {
        // The three lists are read from files whose names the event screen passed under these
        // argument keys.
        val tickets = PresenceSdkFileUtils.retrieveTicketList(context, arguments.getString("event_tickets"))
        model.saleableTickets = PresenceSdkFileUtils.retrieveTicketList(context, arguments.getString("resellable_tickets"))
        model.setTransferableTickets(
            PresenceSdkFileUtils.retrieveTicketList(context, arguments.getString("transferrable_tickets"))
        )
        // Anything under this key that is not an EventTicket counts as no ticket to select.
        model.ticketToSelect = arguments.getSerializable("ticket_to_select") as? EventTicket
        val ticketToSelect = model.ticketToSelect ?: tickets.firstOrNull()
        // With no ticket to select and no first ticket, the list is empty: the view gets it as is,
        // no page is selected and the action buttons are not refreshed here.
        if (ticketToSelect != null) updateAdapter(tickets, 0, ticketToSelect) else view.populateEventList(tickets)
        view.displayHealthCheckRow(hasHealthCheck(), model.healthCheck)
        // isAssignFlowEnabled() can be null, which counts as disabled.
        view.displayVenueBanner(configManager.isAssignFlowEnabled() == true && model.isAnyTicketAvailableForAssign)
        view.showCannotTransferResaleLabel(model.isF2FTicketOnTheList, isTransferEnabledForTickets, isSellEnabledForTickets)
    }

    override fun handleSell() {
        // A disabled sell shows the popup before the series check; a series child first gets a
        // dialog, and onTransferForSeriesOkay then continues to startResale.
        when {
            !isSellEnabledForTickets -> view.displayTransferResaleDisabledPopup(isTransferEnabledForTickets, false)
            model.isSeriesChild -> view.displaySeriesDialog()
            else -> startResale()
        }
    }

    override fun startResale() {
        // Without an event source no resale screen opens.
        val eventSource = model.eventSource ?: return
        val saleableTickets = model.saleableTickets.orEmpty()
        // ARCHTICS events resell through NAM; every other source opens the resale web view with
        // the saleable tickets, or an empty list when none were set.
        if (eventSource == EventSource.ARCHTICS) {
            view.startNAMResale(model.eventId, eventSource)
        } else {
            view.launchResaleWebView(model.eventId, eventSource, saleableTickets, configManager.isForceHostWebTransfer)
        }
    }

    override fun hasSaleableTickets(): Boolean = model.hasSaleableTickets

    override fun handleTransfer() {
        when {
            !isTransferEnabledForTickets -> view.displayTransferResaleDisabledPopup(false, isSellEnabledForTickets)
            // When assign is enabled and some ticket can be assigned, the send button assigns
            // instead of transferring; an assignment already in progress is edited together with
            // all tickets.
            configManager.isAssignFlowEnabled() == true && model.isAnyTicketAvailableForAssign -> {
                val event = getEventUI()
                if (model.isAssignInProgress) view.editAssign(event, model.allTickets) else view.startAssign(event)
            }
            else -> startTransfer()
        }
    }

    override fun setSaleableTickets(saleableTickets: List<EventTicket>) {
        model.saleableTickets = saleableTickets
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        isTicketsLoading = isLoading
        // Re-evaluated with fresh connectivity, so the buttons re-enable as soon as loading ends.
        updateActionButtonsState(TmxNetworkUtil.isDeviceConnected())
    }

    override fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction?) {
        view.hideMoreOptionsButtonBar()
        // The bar is hidden even when the action has no URL to open.
        ticketAction?.url?.let { view.displayTicketActionActivity(it) }
    }

    override fun onMfaTransferInvalidDvtError() {
        // The device token was refused: the member verifies again before the transfer goes on.
        view.displayMfaForTransfer()
    }

    override fun onMfaForTransferError(error: MFAErrorType) {
        // Clears the in-progress state that startTransfer set, then reports the error.
        model.isTransferInProgress = false
        view.setTransferButtonProgress(false)
        view.showError(error.toString())
    }

    override fun onMfaForTransferSuccess() {
        sendTickets()
    }

    override fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData) {
        view.startSendTextSMS(smsData)
    }

    override fun onPageChanged(position: Int) {
        currentPosition = position
        // A page with no actions, or with a null list, hides the action row.
        val ticketActions = model.getTicketActions(position)
        if (ticketActions.isNullOrEmpty()) view.hideTicketActions() else view.showTicketActions(ticketActions)
    }

    override fun onTransferForSeriesOkay() {
        startResale()
    }

    override fun handleRefreshTicketsView() {
        // Skipped while disabled, for example while another flow runs that must not be
        // interrupted.
        if (isRefreshTicketsViewEnabled) view.refreshTicketsView()
    }

    override fun enableRefreshTicketsView() {
        isRefreshTicketsViewEnabled = true
    }

    override fun disableRefreshTicketsView() {
        isRefreshTicketsViewEnabled = false
    }

    override fun doUpgradeTickets() = onExperienceAction("upgrade")

    override fun doSitWithFriendsTickets() = onExperienceAction("sit_with_friends")

    override fun doNotGoingTickets() = onExperienceAction("not_going")

    /**
     * The event id and order go to the SDK module delegate with the action name; without a
     * delegate only the bar is hidden.
     */
    private fun onExperienceAction(action: String) {
        view.hideExperienceButtonBar()
        TicketsSDKSingleton.getModuleDelegate()?.userDidPressActionButton(action, model.eventId, presenceEventOrder)
    }

    override fun experienceBtnClick() {
        view.showExperienceButtonBar()
        // The sheet's three options follow the model flags as they are at the time of the tap.
        view.updateExperienceActionSheet(
            model.isHostUpgradeAvailable,
            model.isAnyTicketAvailableForExchangeStatus,
            model.isAnyTicketAvailableForMoreActionStatus
        )
    }

    /**
     * Marks the transfer as in progress and shows progress before MFA, so the button stays busy
     * until sendTickets, onMfaForTransferError or onTransferDismissed resets it.
     */
    override fun startTransfer() {
        val eventSource = model.eventSource
        model.isTransferInProgress = true
        view.setTransferButtonProgress(true)
        // MFA applies only when the source is known and enabled for it; otherwise the tickets are
        // sent at once.
        if (eventSource != null && configManager.isMfaEnabledForSource(eventSource)) {
            view.displayMfaForTransfer()
        } else {
            sendTickets()
        }
    }

    private fun sendTickets() {
        val eventSource = model.eventSource
        // Progress stops on both paths, but the in-progress flag is cleared only on the NAM path;
        // the view's send flow keeps it until onTransferDismissed.
        view.setTransferButtonProgress(false)
        if (eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer) {
            model.isTransferInProgress = false
            view.startNAMTransfer(model.eventId, eventSource)
        } else {
            view.sendTickets()
        }
    }

    override fun onTransferDismissed() {
        model.isTransferInProgress = false
        view.setTransferButtonProgress(false)
    }

    override fun onTransferResaleDisabledLabelClicked() {
        view.displayTransferResaleDisabledPopup(isTransferEnabledForTickets, isSellEnabledForTickets)
    }

    override fun hasHealthCheck(): Boolean = model.getHasHealthCheck()

    override fun onHealthCheckMoreInfoTapped() {
        model.healthCheck?.let { view.showHealthCheckDialog(it) }
    }

    override fun onMoreOptionsTapped() {
        view.showMoreOptionsButtonBar()
        onPageChanged(currentPosition)
    }

    /**
     * The pager takes the screen less the heights (dp) of the views shown around it.
     */
    override fun calculateTicketCardHeight() {
        // Sums the view's height constants; each optional view adds its own. For example, with
        // manage tickets and a health check both present, MANAGE_TICKET_VIEW_HEIGHT and
        // HEALTH_VIEW_HEIGHT are added to the four base heights.
        var height = TmxTicketsPagerView.OTHER_VIEWS_HEIGHT + TmxTicketsPagerView.TICKETS_VIEW_PAGER_HEIGHT +
                TmxTicketsPagerView.PEEK_HEIGHT + TmxTicketsPagerView.SELL_AND_TRANSFER_BUTTONS_HEIGHT
        if (isManageTicketsEnabled) height += TmxTicketsPagerView.MANAGE_TICKET_VIEW_HEIGHT
        if (hasHealthCheck()) height += TmxTicketsPagerView.HEALTH_VIEW_HEIGHT
        // The same assign condition as the venue banner in start, so the height matches what is
        // shown.
        if (configManager.isAssignFlowEnabled() == true && model.isAnyTicketAvailableForAssign) {
            height += TmxTicketsPagerView.ATTENDEE_BANNER_VIEW_HEIGHT
        }
        view.setTicketCardHeight(height)
    }

    override fun updateAdapter(eventTickets: List<EventTicket>, currentSelectedPosition: Int, ticketToSelect: EventTicket) {
        // The model returns the page of ticketToSelect, or -1 when it cannot place it.
        val position = model.updateEventTicketsList(eventTickets, currentSelectedPosition, ticketToSelect)
        view.populateEventList(model.allTickets)
        // The view gets the position as returned; only the action rows fall back. For example, -1
        // with currentSelectedPosition 2 shows the actions of page 2, and with -3 those of page 0.
        view.setCurrentPageItem(position)
        onPageChanged(if (position == -1) currentSelectedPosition.coerceAtLeast(0) else position)
        updateActionButtonsState(TmxNetworkUtil.isDeviceConnected())
    }

    override fun getAllTickets(): List<EventTicket> = model.allTickets

    override fun getOrderDataList(): List<OrderData> = model.orderDataList

    override fun getEventInfo(): TmxEventListModel.EventInfo? = model.eventInfo

    override fun updateActionButtonsState(isConnected: Boolean) {
        // Buttons need both a connection and no loading in progress. Visibility below ignores
        // both, so a button can be shown but disabled.
        val enabled = isConnected && !isTicketsLoading
        view.displaySendActionButton(model.isAnyOrderTransferrable)
        view.displaySellActionButton(model.isAnyOrderSaleable)
        // Each button also needs its event-level permission and at least one matching ticket.
        view.setTransferButtonState(enabled && isTransferEnabledForTickets && model.hasTransferableTickets)
        view.setSellButtonState(enabled && isSellEnabledForTickets && model.hasSaleableTickets)
        // The experience button shows when a host upgrade or an exchange is available; the
        // more-options button shows when there are ticket actions or a more-action status.
        val hasExperienceActions = model.isHostUpgradeAvailable || model.isAnyTicketAvailableForExchangeStatus
        view.displayExperienceActionButton(hasExperienceActions)
        view.displayExperienceMenuItem(hasExperienceActions)
        view.setExperienceButtonState(enabled && hasExperienceActions)
        val hasMoreOptions = model.hasTicketActions || model.isAnyTicketAvailableForMoreActionStatus
        view.displayMoreOptionsButton(hasMoreOptions)
        view.setMoreOptionsButtonState(enabled && hasMoreOptions)
        // An override URL sets up the sell button with it; without one the button is left as it
        // was.
        model.sellButtonOverrideURL?.let { view.setupSeatGeekSellButton(it) }
    }

    override fun getEventSource(): EventSource? = model.eventSource

    /**
     * Maps every ticket, not only the assignable ones.
     */
    private fun getEventUI() = EventUI(
        id = model.eventId,
        name = model.eventName,
        tickets = model.allTickets.map { it.mapToUI() }
    )
}
