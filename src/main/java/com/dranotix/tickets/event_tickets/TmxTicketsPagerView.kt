/*
 * Shows one event's tickets in a swipeable pager and builds the action modules beneath it:
 * region-specific transfer, sell and order buttons, a manage-tickets module, and external modules
 * supplied by the SDK's module delegate. User taps go to the presenter, and the presenter calls
 * back through the TmxTicketsPagerContract.View methods to change what is shown. Transfers follow
 * one path: an initiate response either completes at once, which may open an SMS composer, or
 * starts polling through CreateTransferPollingViewModel, and completion tells the parent
 * fragment's RequestTickets callback. Web flows launched through intentActivityResultLauncher
 * refresh the tickets when they return. The lifecycle runs in this order: onCreate reads the
 * requested action and reports the order, onCreateView sizes the cards, onViewCreated starts the
 * presenter, builds the UI and registers the connectivity receiver, and onDestroyView undoes the
 * handler, popup and receiver work.
 */
package com.dranotix.tickets.event_tickets

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Telephony
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.rd.PageIndicatorView
import com.squareup.picasso.Picasso
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.VisibilityType
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsHealthCheckRowBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TicketAction
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate.AnalyticsData
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.InitiateTransferPostBody
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.TmxInitiateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.locale.AE_LOCALES
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.ZA_LOCALES
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment that acts as the presenter's view and also receives cancel-transfer, cancel-resale and
 * initiate-transfer callbacks. As a ModuleBaseDelegate it receives module button presses and
 * forwards them through userDidPressActionButton.
 */
class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, TmxCancelTransferListener,
    TmxCancelResaleListener, TmxInitiateTransferListener, ModuleBaseDelegate {

    /**
     * Built on first access and needs both an attached context and arguments; onCreate reads
     * presenter.presenceEventOrder, so construction happens there at the latest. The presenter
     * gets this view, the model built from the same arguments, and the shared ConfigManager.
     */
    val presenter: TmxTicketsPagerContract.Presenter by lazy {
        TmxTicketsPagerPresenter(this, tmxTicketsPagerModel, requireContext(), configManager, requireArguments())
    }
    /**
     * Inflated once per fragment instance. onCreateView returns its root, and every screen view
     * accessor below reads through it, so all of them refer to this single inflated tree.
     */
    private val ticketsScreenBinding: TicketsTicketsScreenBinding by lazy { TicketsTicketsScreenBinding.inflate(layoutInflater) }
    /**
     * Inflated on its own and never added to the screen layout; showExperienceButtonBar places its
     * root inside an AlertDialog.
     */
    private val experienceEventsActionButtonsBinding: TicketsActionButtonsExperienceEventsBinding by lazy {
        TicketsActionButtonsExperienceEventsBinding.inflate(layoutInflater)
    }

    private val healthCheckRow : TicketsHealthCheckRowBinding by lazy { ticketsScreenBinding.ticketsHealthCheckRow }

    private val venueBanner : TicketsViewVenueBannerBinding by lazy { ticketsScreenBinding.ticketsViewVenueBanner }

    /**
     * Inflated separately from the screen; initUI only wires its more-options button to the
     * presenter.
     */
    private val eventsActionButtonsBinding: TicketsActionButtonsEventsBinding by lazy {
        TicketsActionButtonsEventsBinding.inflate(layoutInflater)
    }
    /**
     * Content of the more-options dialog built in showMoreOptionsButtonBar; its views become
     * reachable through refundBarSellButton, sellActionProgressBar and dynamicActionsLayout only
     * after that dialog is shown.
     */
    private val refundActionButtonsBinding: TicketsActionButtonsRefundActionsBinding by lazy {
        TicketsActionButtonsRefundActionsBinding.inflate(layoutInflater)
    }
    /**
     * Content of the one-time send popup positioned by displayPopup.
     */
    private val popupWindowBinding: TicketsPopupWindowBinding by lazy {
        TicketsPopupWindowBinding.inflate(layoutInflater)
    }
    private val ticketsViewPager: ViewPager by lazy { ticketsScreenBinding.ticketsVpEventTickets }
    private val ticketsPageIndicator: PageIndicatorView by lazy { ticketsScreenBinding.ticketsCpiTickets }
    /**
     * These four buttons live in the experience dialog; updateExperienceActionSheet sets the
     * enabled state of the first three, and showExperienceButtonBar sets their listeners.
     */
    private val upgradeTicketsButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionUpgradeTickets }
    private val sitWithFriendsButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionSitwithfriendsTickets }
    private val notGoingButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionNotgoingTickets }
    private val actionCancelButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionCancel }

    /**
     * Resolved once from the parent fragment. Because lazy caches the result, a parent that does
     * not implement RequestTickets leaves this null for the fragment's whole life, and every
     * callback call below then does nothing.
     */
    private val requestTicketsCallback: RequestTickets? by lazy {
        val parent = parentFragment
        if (parent is RequestTickets) {
            parent
        } else {
            Log.e("TmxTicketsPagerView ClassCastException", "Failed to implement the interface RequestTickets in parent fragment")
            null
        }
    }
    private var experienceAlertDialog: AlertDialog? = null
    private var refundAlertDialog: AlertDialog? = null
    /**
     * Set only by showMoreOptionsButtonBar; until then setResaleActionButtonProgress has nothing
     * to update.
     */
    private var refundBarSellButton: Button? = null
    private var sellActionProgressBar: ProgressBar? = null
    /**
     * Requested action taken from the "JUMPTOEVENT_action_type" argument. setSellButtonState and
     * setTransferButtonState use it once and then set it to view, so an automatic start cannot run
     * twice.
     */
    private var actionType: TicketsSDKSingleton.ActionType? = null
    /**
     * Points into the more-options dialog after showMoreOptionsButtonBar; while it is null,
     * showTicketActions and hideTicketActions do nothing.
     */
    private var dynamicActionsLayout: LinearLayout? = null
    /**
     * Filled in onCreateOptionsMenu; displayExperienceMenuItem changes its visibility through the
     * handler.
     */
    private var experienceButton: MenuItem? = null

    /**
     * The fourth constructor argument makes the popup focusable, so it takes input while shown.
     */
    private val popupWindow : PopupWindow by lazy { PopupWindow(popupWindowBinding.root, WRAP_CONTENT,
        WRAP_CONTENT, true)
    }

    /**
     * Shared by the resale delete callbacks: shown in onResaleDeleteStarted and dismissed on
     * success or failure.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(context) }
    private val tmxTicketsPagerModel: TmxTicketsPagerModel by lazy {
        // A missing "is_series_child" argument is treated as false.
        TmxTicketsPagerModel(requireContext(), eventInfo, requireArguments().getBoolean("is_series_child", false))
    }
    /**
     * Null when the arguments carry no "selected_event" parcelable; the model receives that null
     * as is.
     */
    private val eventInfo: TmxEventListModel.EventInfo? by lazy { requireArguments().getParcelable("selected_event") }
    /**
     * Both flags are read from the model's event source once and then cached for the fragment's
     * life.
     */
    private val isHostEvent: Boolean by lazy { tmxTicketsPagerModel.eventSource == EventSource.HOST }
    private val isMicroflexEvent: Boolean by lazy { tmxTicketsPagerModel.eventSource == EventSource.MICROFLEX }
    /**
     * Queues the delayed send-popup message and posts UI updates. onDestroyView sets it to null,
     * so later calls through handler?. are skipped.
     */
    private var handler : Handler? = PopupHandler(WeakReference(this))
    /**
     * Set only when a region branch calls setSendSellButtonsModule. The many View methods that
     * delegate to it do nothing for regions that never create it.
     */
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    /**
     * Taken from the saved preference in initUI and set to true by displayPopup; while true,
     * setTransferButtonState never schedules the popup.
     */
    private var isSendPopupShown = false
    private val ticketsTransferResaleDisabledTextView: TextView by lazy { ticketsScreenBinding.ticketsTransferResaleDisabled }
    private val healthCheckMoreInfoTextView: TextView by lazy { healthCheckRow.healthCheckMoreInfo }
    /**
     * Starts empty and gets its pages from populateEventList through swapData. It uses the child
     * fragment manager, so the ticket pages are owned by this fragment.
     */
    private val adapter: TmxTicketsPagerAdapter by lazy { TmxTicketsPagerAdapter(childFragmentManager, emptyList(), presenter.getEventInfo(), true) }

    /**
     * Held weakly. The help menu action has to check both this reference and its get() result
     * before opening help.
     */
    private val contextMenuListener : WeakReference<ContextMenuListener>? by lazy { TicketsSDKSingleton.contextMenuListener }

    private val configManager : ConfigManager by lazy { ConfigManager.getInstance(requireContext()) }

    private val internalModuleContainer : LinearLayout by lazy { ticketsScreenBinding.ticketsTicketsInternalModuleContainer }
    var moreTicketActionsModule: MoreTicketActionsModule? = null
    /**
     * Tickets and initiate response kept while a HOST transfer is being polled. onPollingResponse
     * completes the transfer from this pair on COMPLETED and drops it on FAILED, and
     * onTransferCompleted clears it.
     */
    private var currentlyTransferringTicketsAndData: Pair<List<TmxEventTicketsResponseBody.EventTicket>, TmxInitiateTransferResponseBody>? = null

    /**
     * Manage-tickets module, added only when presenter.isManageTicketsEnabled. Its left button
     * opens manageTicketsUrl in a web view with a cookie, launched so that returning refreshes the
     * tickets.
     */
    private val sportsXRModule : ModuleBase by lazy {
        val moduleBase = ModuleBase(requireContext())
        val manageTicketsUrl = presenter.manageTicketsUrl
        moduleBase.setListener(this)
        moduleBase.setLeftButtonText(getString(R.string.manage_tickets))
        val cookieResolver = CookieResolver()
        // The cookie name comes from the SportsXR service settings and falls back to an empty
        // string when unset.
        val cookieName = ConfigManager.getInstance(requireContext()).getSportsXRServiceSettings().cookieName ?: ""
        val uri = Uri.parse(manageTicketsUrl)
        moduleBase.setLeftClickListener {
            // The launch happens inside requireContext().isDeviceConnected, so it follows that
            // helper's connectivity handling.
            requireContext().isDeviceConnected {
                intentActivityResultLauncher.launch(
                    cookieResolver.openWebWithCookie(
                        requireContext(),
                        host = "${uri.scheme}://${uri.host}/",
                        url = manageTicketsUrl,
                        cookieName = cookieName,
                        eventSource = presenter.getEventSource()
                    )
                )
            }
        }
        moduleBase
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as AndroidX
     * requires for registerForActivityResult. Both OK and CANCELED results refresh the tickets, so
     * any web flow returning with either code reloads them; other result codes are ignored.
     */
    private val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                presenter.handleRefreshTicketsView()
            }
            Activity.RESULT_CANCELED -> {
                presenter.handleRefreshTicketsView()
            }
        }
    }

    /**
     * Returns the MFA result to the presenter. An empty identifier counts as a Generic MFA error,
     * and only a non-empty one counts as success.
     */
    private val transferMFALauncher =
        MFAActivityResultLauncher(
            this,
            { validDvtIdentifier: String ->
                if (validDvtIdentifier.isEmpty()) {
                    presenter.onMfaForTransferError(MFAErrorType.Generic)
                } else {
                    presenter.onMfaForTransferSuccess()
                }
            },
            { mfaError: MFAErrorType ->
                presenter.onMfaForTransferError(
                    error = mfaError
                )
            }
        )

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so the two calls must stay
     * paired. Each connectivity broadcast rebuilds all ticket pages through notifyDataSetChanged.
     */
    private val connectionChangeReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Refresh the ticket pages when the connectivity changes
                adapter.notifyDataSetChanged()
            }
        }
    }

    private val requestQueue: TmxNetworkRequestQueue by lazy { TmxNetworkRequestQueue.getInstance(requireActivity()) }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so polling can outlive a recreated
     * view; onViewCreated observes its response with the view lifecycle owner.
     */
    private val createTransferPollingViewModel: CreateTransferPollingViewModel by lazy {
        CreateTransferPollingViewModel.Factory(
            TransferPollingRepository(
                TransferPollingApiImpl(
                    context = requireContext(),
                    requestQueue = requestQueue,
                ))).let {
            ViewModelProvider(this, it).get(CreateTransferPollingViewModel::class.java)
        }
    }

    /**
     * Called once per created view. The presenter gets the view lifecycle scope, so its coroutines
     * are cancelled with the view. The polling observer is attached before
     * initiateTransferOnReloadIfNeeded, which can start a transfer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.start(viewLifecycleOwner.lifecycleScope)
        initUI()
        requireContext().registerReceiver(connectionChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        subscribeMoreTicketActions()
        createTransferPollingViewModel.response.observe(viewLifecycleOwner) {
            onPollingResponse(it)
        }
        initiateTransferOnReloadIfNeeded()
    }

    /**
     * Turns an SDK module into a view, or returns null to leave it out. More-ticket-actions and
     * invoice modules are dropped for host or SportsXR events. Seat-upgrade modules are dropped
     * when disabled by the presenter, and their first button is disabled when
     * hasTicketsAvailableForSeatUpgrades is true. Host seat-upgrade modules are dropped when
     * disabled. An invoice module needs a known event source. Any other module must itself be a
     * ModuleBase, or the cast throws ClassCastException.
     */
    private fun toModuleBase(ticketsSDKModule: TicketsSDKModule): ModuleBase? {
        return when (ticketsSDKModule) {
            is MoreTicketActionsModule -> {
                if(!canShowMoreTicketActionsModules()) {
                    null
                } else {
                    // Kept so the fragment holds the module most recently built; its first button
                    // is disabled, not hidden, when the presenter reports the module as disabled.
                    moreTicketActionsModule = ticketsSDKModule
                    val moduleBase = ticketsSDKModule.build(this@TmxTicketsPagerView, intentActivityResultLauncher)
                    if(presenter.isMoreTicketActionsModuleDisabled) {
                        CommonUtils.setDisabled(moduleBase.getFirstButton())
                    }
                    return moduleBase
                }
            }
            is SeatUpgradesModule -> {
                val moduleBase = ticketsSDKModule.build()
                if(presenter.isSeatUpgradesModuleDisabled) {
                    null
                } else if(presenter.hasTicketsAvailableForSeatUpgrades) {
                    CommonUtils.setDisabled(moduleBase.getFirstButton())
                    moduleBase
                } else {
                    moduleBase
                }
            }
            is HostSeatUpgradesModule -> {
                if(presenter.isHostSeatUpgradesModuleDisabled) {
                    null
                } else {
                    ticketsSDKModule.build()
                }
            }
            is InvoiceModule -> {
                if(!canShowMoreTicketActionsModules()) {
                    return null
                }
                val eventSource = presenter.getEventSource()
                if(eventSource != null) {
                    return ticketsSDKModule.build(this@TmxTicketsPagerView, intentActivityResultLauncher, eventSource)
                }
                null
            }
            else -> {
                return ticketsSDKModule as ModuleBase
            }
        }
    }

    /**
     * False for host events and SportsXR events; both the more-ticket-actions and the invoice
     * branch of toModuleBase use this check.
     */
    private fun canShowMoreTicketActionsModules(): Boolean {
        if(isHostEvent || presenter.isSportsXR) {
            return false
        }
        return true
    }

    /**
     * Only host seat-upgrade modules narrow the order list through their own filterOrders; every
     * other module gets the full list.
     */
    private fun filterOrders(ticketSDKModule: TicketsSDKModule, orderDataList: List<OrderData>): List<OrderData> {
        return when (ticketSDKModule) {
            is HostSeatUpgradesModule -> {
                ticketSDKModule.filterOrders(orderDataList)
            }
            else ->
                orderDataList
        }
    }

    /**
     * Wraps each order-selector callback the module defines: a tap first opens the order picker,
     * then calls the module's own callback with the chosen order. Callers do this only when more
     * than one order is available, so with a single order the module's plain listeners stay in
     * place.
     */
    private fun setListeners(moduleBase: ModuleBase, orderDataList: List<OrderData>) {
        moduleBase.leftClickListenerForOrderSelector?.also { callback ->
            moduleBase.setLeftClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, callback, extraData)
                }
            }
        }
        moduleBase.middleClickListenerForOrderSelector?.also { callback ->
            moduleBase.setMiddleClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, callback, extraData)
                }
            }
        }
        moduleBase.rightClickListenerForOrderSelector?.also { callback ->
            moduleBase.setRightClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, callback, extraData)
                }
            }
        }
    }

    private fun showSelectOrdersDialogView(
        orderDataList: List<OrderData>,
        moduleOriginalCallback: (ModuleBase.ExtraData) -> Unit,
        extraData: ModuleBase.ExtraData
    ) {
        // The dialog lists the given orders. Its listener gets one OrderData, which is turned into
        // a presence order on its own and copied into the ExtraData passed to the original
        // callback.
        SelectOrdersDialogView.newInstance(requireContext(), orderDataList).also {
            it.show(childFragmentManager, SelectOrdersDialogView::class.java.simpleName)
            it.setListener {
                moduleOriginalCallback(extraData.copy(order = getPresenceOrder(listOf(it))))
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun addExternalModules() {
        val externalModuleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val orderDataList = presenter.getOrderDataList()
        val presenceOrder = getPresenceOrder(orderDataList)
        TicketsSDKSingleton.getModuleDelegate()?.also { ticketsModuleDelegate ->
            externalModuleContainer.visibility = View.VISIBLE
            ticketsModuleDelegate.getCustomModulesLiveData(presenceOrder).observe(viewLifecycleOwner) {
                // Every emission replaces the container's contents, so repeated emissions rebuild
                // the modules instead of stacking them.
                externalModuleContainer.removeAllViews()
                it.forEach { ticketsSdkModuleOriginal ->
                    toModuleBase(ticketsSdkModuleOriginal)?.also {moduleBase ->
                        moduleBase.setListener(this@TmxTicketsPagerView)
                        val ticketsAvailableList = filterOrders(ticketsSdkModuleOriginal, orderDataList)
                        // A filtered list of 0 or 1 orders keeps the module's default click
                        // handling with no picker.
                        if(ticketsAvailableList.count() > 1) {
                            setListeners(moduleBase, ticketsAvailableList)
                        }
                        externalModuleContainer.addView(moduleBase)
                    }
                }
            }
        }
    }

    /**
     * Picks the order to describe. For orders [A with no tickets, B with 2 tickets] it picks B;
     * for [A with no tickets] it falls back to A. For an empty list it builds an OrderData with no
     * tickets whose order holds only the event's latitude and longitude, or null when there is no
     * event info. Event and venue IDs always come from the presenter.
     */
    private fun getPresenceOrder(orderDataList: List<OrderData>): TicketsModuleDelegate.Order {
        val filterBy = orderDataList.firstOrNull { it.tickets.isNotEmpty() } ?: if (orderDataList.isNotEmpty()) orderDataList[0] else OrderData(
            order = presenter.getEventInfo()?.run { Order(null, null, null, null, TicketsModuleDelegate.LatLng(latitude, longitude)) },
            tickets = mutableListOf()
        )
        return TicketsModuleDelegate.Order(
            eventId = presenter.eventId,
            venueId = presenter.venueId,
            orderInfo = filterBy.toOrderInfo(),
            tickets = filterBy.toPresenceTickets()
        )
    }

    /**
     * Each new more-ticket-actions state is only logged; collection stops when the view lifecycle
     * scope is cancelled.
     */
    private fun subscribeMoreTicketActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                Log.d(TAG, "More ticket actions state changed: $it")
            }
        }
    }

    /**
     * Pairs with refreshTicketsAndStartTransfer, which records a transfer request before asking
     * for a refresh. A view created afterwards starts the transfer here and clears the request so
     * it runs only once.
     */
    private fun initiateTransferOnReloadIfNeeded() {
        val transferManager = AssignInjector.getSenderTransferHelper()
        if(transferManager.hasPendingTransferRequest()) {
            presenter.startTransfer()
            transferManager.clearTransferRequest()
        }
    }

    /**
     * Wires listeners and the pager, then fills the internal module container in a fixed order:
     * the manage-tickets module, then the region buttons, then the micro-flex buttons. After that
     * it adds the external modules and starts module visibility analytics.
     */
    @SuppressLint("InflateParams")
    private fun initUI() {
        eventsActionButtonsBinding.ticketsBtnMoreOptions.setOnClickListener {
            presenter.onMoreOptionsTapped()
        }
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener {
            hideMoreOptionsButtonBar()
        }
        healthCheckMoreInfoTextView.setOnClickListener {
            presenter.onHealthCheckMoreInfoTapped()
        }
        ticketsViewPager.apply {
            this.clipToPadding = false
            // PAGER_VIEW_PAGE_MARGIN is passed through convertPixelsToDp and truncated to an Int
            // before it becomes the gap between pages.
            this.pageMargin = DeviceDimensionHelper.convertPixelsToDp(PAGER_VIEW_PAGE_MARGIN, this@TmxTicketsPagerView.context).toInt()
            this.adapter = this@TmxTicketsPagerView.adapter
        }

        ticketsPageIndicator.setViewPager(ticketsViewPager)
        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Builds a 1-based spoken label; with 3 pages, position 0 reads "page 1 of 3". The
            // presenter is told the 0-based position.
            override fun onPageSelected(position: Int) {
                val pageSize = adapter.getCount()
                val progress = position + 1
                ticketsPageIndicator.contentDescription = "page $progress of $pageSize"
                presenter.onPageChanged(position)
            }
        })

        ticketsTransferResaleDisabledTextView.setOnClickListener {
            presenter.onTransferResaleDisabledLabelClicked()
        }

        // The preference defaults to true, meaning the popup is still needed, so on a fresh
        // install isSendPopupShown starts false. displayPopup stores false, which makes this true
        // on every later run.
        isSendPopupShown = !CommonUtils.getPreferenceValue(
            requireActivity(),
            "psdk_shared_transfer_popup_need_to_show",
            true
        )

        // Cleared first so that running initUI again does not stack duplicate modules in the
        // container.
        internalModuleContainer.removeAllViews()
        if(presenter.isManageTicketsEnabled) {
            internalModuleContainer.addView(sportsXRModule)
        }
        handleDifferentRegions()
        addExternalModules()
        setupModuleVisibilityAnalytics()
    }

    /**
     * Adds buttons only for micro-flex events. The host URL and cookie come from the web locale of
     * the configured locale, not from a fixed region.
     */
    private fun handleMicroFlexRegions(vararg buttonsStates: ButtonsState) {
        val webLocale = ConfigManager.getInstance(context).getLocale().getWebLocale()
        if (isMicroflexEvent){
            buildButtonsModule(getBaseHostUrl(context, WebActionPrefix.OTHERS, webLocale), getBaseCookie(webLocale), *buttonsStates)?.let {
                internalModuleContainer.addView(it)
            }
        }
    }

    /**
     * Picks the button modules by region flag. US or Canada gets the send/sell module. For events
     * that are not SportsXR, IE gets web buttons, and UK gets the send/sell module for non-host
     * events and web buttons for host events. Australia and New Zealand get web buttons for host
     * events and the send/sell module otherwise. Mexico host events get transfer only. The flags
     * are checked independently, so every branch that matches adds its own module.
     */
    private fun handleDifferentRegions() {
        if (configManager.isUS || configManager.isCanada) {
            setSendSellButtonsModule(internalModuleContainer)
        }

        // The presenter flags are inverted because the helpers take a disabled flag; the resulting
        // states are shared by every region branch below.
        val transferButtonState = makeTransferDisabledButtonState(!presenter.isTransferEnabledForTickets)
        val sellButtonsState = makeSellDisabledButtonState(!presenter.isSellEnabledForTickets)
        if(!presenter.isSportsXR) {
            if (configManager.isIE) {
                setIEButtons(internalModuleContainer, transferButtonState, sellButtonsState)
            } else if(configManager.isUK) {
                if(!isHostEvent) {
                    setSendSellButtonsModule(internalModuleContainer)
                } else {
                    setUKButtons(internalModuleContainer, transferButtonState, sellButtonsState)
                }
            }
        }
        if (configManager.isAustralia) {
            if (isHostEvent) {
                setAustraliaButtons(internalModuleContainer, transferButtonState, sellButtonsState)
            } else {
                setSendSellButtonsModule(internalModuleContainer)
            }
        }
        if (configManager.isNewZealand) {
            if (isHostEvent) {
                setNewZealandButtons(internalModuleContainer, transferButtonState, sellButtonsState)
            } else {
                setSendSellButtonsModule(internalModuleContainer)
            }
        }
        if (configManager.isMx && isHostEvent) {
            setMXButtons(
                internalModuleContainer,
                transferButtonState,
                ButtonsState(ButtonType.SELL, VisibilityType.HIDDEN),
                ButtonsState(ButtonType.ORDER, VisibilityType.HIDDEN)
            )
        }
        val orderButtonState = ButtonsState(visibilityType = VisibilityType.HIDDEN, buttonType = ButtonType.ORDER)
        // Micro-flex buttons always hide the order button, reuse the region transfer state, and
        // use hideSellButtonState for selling.
        handleMicroFlexRegions(orderButtonState, transferButtonState, hideSellButtonState())
    }

    private fun hideSellButtonState(): ButtonsState {
        // Hyphens are turned into underscores before the comparison, so "xx-YY" becomes "xx_YY"
        // and is matched against the toString() of the first entry of each locale list. Selling is
        // hidden on either match, or when the model reports that no order is saleable.
        val currentLocale = ConfigManager.getInstance(context).locale.replace("-", "_")
        return ButtonsState(
            buttonType = ButtonType.SELL,
            visibilityType = if (currentLocale.equals(ZA_LOCALES.first().toString()) ||
                currentLocale.equals(AE_LOCALES.first().toString()) ||
                !tmxTicketsPagerModel.isAnyOrderSaleable)
                VisibilityType.HIDDEN else VisibilityType.VISIBLE
        )
    }

    /**
     * The BE web locale always hides the transfer button, whatever disabled says; for other
     * locales disabled gives DISABLED and enabled gives VISIBLE.
     */
    private fun makeTransferDisabledButtonState(disabled: Boolean) = ButtonsState(
        buttonType = ButtonType.TRANSFER,
        visibilityType = if(ConfigManager.getInstance(context).locale.getWebLocale() == WebLocaleType.BE) {
            VisibilityType.HIDDEN
        } else {
            if (disabled) {
                VisibilityType.DISABLED
            } else {
                VisibilityType.VISIBLE
            }
        }
    )

    private fun makeSellDisabledButtonState(disabled: Boolean) = ButtonsState(
        buttonType = ButtonType.SELL,
        visibilityType = if (disabled) {
            VisibilityType.DISABLED
        } else {
            VisibilityType.VISIBLE
        }
    )

    /**
     * Unlike the other region helpers, this one first sets the global web environment to
     * Production, a process-wide setting, before building the module. Nothing is added when the
     * event source is unknown.
     */
    private fun setAustraliaButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        val eventOrigin = presenter.getEventSource()
        eventOrigin?.let {
            moduleContainer.addView(
                TransferSellOrderButtonsModule(
                    context = requireContext(),
                    fragmentManager = childFragmentManager,
                    eventId = presenter.eventId,
                    orderDataList = presenter.getOrderDataList(),
                    transferSellOrderHandler = TicketsTransferSellOrderHandler(
                        hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.AU),
                        cookie = getBaseCookie(WebLocaleType.AU),
                        eventSource = eventOrigin
                    ),
                    intentActivityResultLauncher = intentActivityResultLauncher,
                    buttonsState = *buttonsStates
                ).build()
            )
        }
    }

    /**
     * Same as setAustraliaButtons but with the NZ host URL and cookie; it also forces the
     * Production web environment.
     */
    private fun setNewZealandButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        val eventOrigin = presenter.getEventSource()
        eventOrigin?.let {
            moduleContainer.addView(
                TransferSellOrderButtonsModule(
                    context = requireContext(),
                    fragmentManager = childFragmentManager,
                    eventId = presenter.eventId,
                    orderDataList = presenter.getOrderDataList(),
                    transferSellOrderHandler = TicketsTransferSellOrderHandler(
                        hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.NZ),
                        cookie = getBaseCookie(WebLocaleType.NZ),
                        eventSource = eventOrigin
                    ),
                    intentActivityResultLauncher = intentActivityResultLauncher,
                    buttonsState = *buttonsStates
                ).build()
            )
        }
    }

    /**
     * Thin wrappers like this one and the UK and IE ones only pick the region's host URL and
     * cookie for buildButtonsModule, and add nothing when that returns null.
     */
    private fun setMXButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        buildButtonsModule(
            hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.MX),
            cookie = getBaseCookie(WebLocaleType.MX),
            buttonState = *buttonsStates
        )?.let {
            moduleContainer.addView(it)
        }
    }

    private fun setUKButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        buildButtonsModule(
            hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.UK),
            cookie = getBaseCookie(WebLocaleType.UK),
            buttonState = *buttonsStates
        )?.let {
            moduleContainer.addView(it)
        }
    }

    private fun setIEButtons(moduleContainer: LinearLayout, vararg buttonsStates: ButtonsState) {
        buildButtonsModule(
            hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.IE),
            cookie = getBaseCookie(WebLocaleType.IE),
            buttonState = *buttonsStates
        )?.let {
            moduleContainer.addView(it)
        }
    }

    /**
     * Returns null when the presenter has no event source, so callers add no view. Otherwise the
     * module gets the event's orders and the shared launcher, so its web flows refresh the tickets
     * when they return.
     */
    private fun buildButtonsModule(hostUrl: String?, cookie: String?, vararg buttonState: ButtonsState) : ModuleBase? {
        val eventOrigin = presenter.getEventSource()
        eventOrigin?.let {
            return TransferSellOrderButtonsModule(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                eventId = presenter.eventId,
                orderDataList = presenter.getOrderDataList(),
                transferSellOrderHandler = TicketsTransferSellOrderHandler(
                    hostUrl = hostUrl,
                    cookie = cookie,
                    eventSource = eventOrigin
                ),
                intentActivityResultLauncher = intentActivityResultLauncher,
                buttonsState = *buttonState
            ).build()
        }
        return null
    }

    /**
     * The field keeps only the latest module, so if several region branches call this, later
     * delegating View calls such as setSellButtonState reach only the last one added.
     */
    private fun setSendSellButtonsModule(internalModuleContainer: LinearLayout) {
        sendSellButtonsModule = ModuleSendSellButtons(requireContext()).also {
            it.setViews(presenter)
        }
        internalModuleContainer.addView(sendSellButtonsModule)
    }

    /**
     * Tracks when external modules become visible inside the scroll view; the work runs in the
     * view lifecycle scope and ends with the view.
     */
    private fun setupModuleVisibilityAnalytics() {
        ModuleAnalytics(
            analyticsDelegate = UserAnalyticsDelegate.handler,
            moduleVisibilityActionHandler = ModuleVisibilityActionHandler(),
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            scrollView = ticketsScreenBinding.ticketsScrollview,
            modulesView = ticketsScreenBinding.ticketsTicketsExternalModuleContainer).also {
                it.invoke()
        }
    }

    /**
     * Records the transfer request before the refresh so that a newly created view can start it in
     * initiateTransferOnReloadIfNeeded.
     */
    private fun refreshTicketsAndStartTransfer() {
        AssignInjector.getSenderTransferHelper().initiateTransferRequest()
        presenter.handleRefreshTicketsView()
    }

    /**
     * Runs on every resume to act on whatever navigation the assign flow left behind. The type is
     * reset afterwards, so the same navigation is not handled again on the next resume.
     */
    private fun observeAssignNavigation() {
        val navigation = AssignInjector.getSenderNavigationManager()
        val currentNavigation = navigation.getCurrentNavigationType()
        when(currentNavigation) {
            NavigationType.IDLE -> {
                // DO NOTHING
            }
            NavigationType.FAQ -> {
                // The string resource is used when the bridge is null or returns no learn-more
                // URL.
                val url = AssignInjector.getPSDKBridge()?.getAssignFlowLearnMoreURL()
                    ?: getString(R.string.tickets_assign_faq_url)
                startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), url))
            }
            NavigationType.TRANSFER -> {
                refreshTicketsAndStartTransfer()
            }
            NavigationType.MY_TICKETS -> {
                presenter.handleRefreshTicketsView()
            }
        }
        navigation.resetNavigation()
    }

    /**
     * Returns silently when no authentication is available. User info is updated before the member
     * ID is read, so the ID reflects that authentication. When the builder returns no intent,
     * nothing is launched.
     */
    private fun launchMFAIntent(launcher: MFAActivityResultLauncher) {
        val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
        tmAuthentication ?: return
        UserInfoManager.getInstance(requireActivity()).updateUserInfo(tmAuthentication)
        val memberId = UserInfoManager.getInstance(requireContext()).getMemberId()

        MFAIntentBuilder(
            activity = requireActivity(),
            memberId = memberId,
        ).build()?.let { intent ->
            launcher.launch(intent)
        }
    }

    /**
     * Uses the smsData stored by startSendTextSMS and does nothing when none is set. The intent is
     * pinned to the default SMS app when there is one; otherwise any handler of the smsto: URI may
     * take it.
     */
    private fun sendSMS() {
        smsData?.let {
            val defaultPackage = Telephony.Sms.getDefaultSmsPackage(context)
            val smsIntent = Intent(
                Intent.ACTION_SENDTO, Uri.parse(
                    "smsto:" + it.phoneNumber
                )
            )
            defaultPackage?.let {
                smsIntent.setPackage(defaultPackage)
            }
            smsIntent.putExtra("sms_body", it.message)
            when {
                activity == null -> {
                    Log.e(TAG, "Launching SMS app, but activity is null")
                }
                smsIntent.resolveActivity(requireActivity().packageManager) != null -> {
                    startActivity(smsIntent)
                }
                else -> {
                    Log.e(
                        TAG,
                        "Failed to launch SMS application: no Intent handler. SMS body=${it.message}"
                    )
                }
            }
        }
    }

    /**
     * -1 means there is no page to select. The jump is not animated, and the indicator is set
     * directly because the pager's page-change listener is not relied on for it.
     */
    override fun setCurrentPageItem(position: Int) {
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.selection = position
        }
    }

    /**
     * Opens the SMS composer only when the response has a recipient phone and the transfer type is
     * SMS. The body joins the event name, transfer URL and note with spaces, so a null note leaves
     * a trailing space ("Show u "). After that, whatever the transfer type, the parent reloads at
     * the current page, analytics are sent, and the pending polling pair is cleared.
     */
    private fun onTransferCompleted(transferTickets: List<TmxEventTicketsResponseBody.EventTicket>, tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody) {
        // If transfer type is SMS, then also start message composer activity.
        tmxInitiateTransferResponseBody.recipient?.phone?.also { phoneRecipient ->
            if (tmxInitiateTransferResponseBody.transferType == TransferRecipientType.RECIPIENT_TYPE_SMS) {
                val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
                val scheme = "smsto:$phoneRecipient"
                val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(scheme))
                defaultSmsPackage?.let {
                    smsIntent.setPackage(defaultSmsPackage)
                }
                val smsBody = "${presenter.eventName} ${tmxInitiateTransferResponseBody.transferUrl} ${tmxInitiateTransferResponseBody.note ?: ""}"
                smsIntent.putExtra("sms_body", smsBody)
                smsIntent.putExtra(Intent.EXTRA_TEXT, smsBody)
                if (smsIntent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(smsIntent)
                } else {
                    Log.e(
                        TAG,
                        "Failed to launch SMS application: no Intent handler."
                    )
                }
            }
        }
        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
        sendTransferInitiateAnalyticEvent(transferTickets, requireContext())
        this.currentlyTransferringTicketsAndData = null
    }

    override fun onTransferDismissed() {
        presenter.onTransferDismissed()
    }

    override fun onTransferInitiateStarted(postBody: InitiateTransferPostBody?) {
        // do nothing.
    }

    /**
     * A null response is ignored. The branch is chosen by the first ticket's source; an empty or
     * null ticket list falls to the empty else branch. For HOST, ACCEPTED stores the pair and
     * polls only when both pollingRate and pollingKey are present, FAILED does nothing, and any
     * other status completes only when both transferUrl and tickets are present. The first branch
     * completes at once whenever tickets are non-null.
     */
    override fun onTransferInitiateResponse(transferTickets: List<TmxEventTicketsResponseBody.EventTicket>?, tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody?) {
        tmxInitiateTransferResponseBody?.let {
            when(transferTickets?.firstOrNull()?.source) {
                EventSource.ARCHTICS -> {
                    transferTickets?.also {
                        onTransferCompleted(it, tmxInitiateTransferResponseBody)
                    }
                }
                EventSource.HOST -> {
                    when(tmxInitiateTransferResponseBody.pollingStatus) {
                        PollingTransferStatus.ACCEPTED -> {
                            transferTickets?.also {
                                currentlyTransferringTicketsAndData = Pair(transferTickets, tmxInitiateTransferResponseBody)
                            }
                            tmxInitiateTransferResponseBody.pollingRate?.also { pollingRate ->
                                tmxInitiateTransferResponseBody.pollingKey?.also { pollingKey ->
                                    createTransferPollingViewModel.startPolling(
                                        pollingKey = pollingKey,
                                        pollingRate = pollingRate,
                                        source = EventSource.HOST
                                    )
                                }
                            }
                        }
                        PollingTransferStatus.FAILED -> {
                            // do nothing
                        }
                        else -> {
                            if (tmxInitiateTransferResponseBody.transferUrl != null
                                && transferTickets != null) {
                                onTransferCompleted(transferTickets, tmxInitiateTransferResponseBody)
                            }
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Receives the results of the polling started above. COMPLETED finishes the transfer from the
     * stored pair, if there is one; FAILED drops the pair without notifying anyone.
     */
    private fun onPollingResponse(data: TransferPollingResponse.Create) {
        when(data.transferStatus) {
            PollingTransferStatus.ACCEPTED -> {

            }
            PollingTransferStatus.COMPLETED -> {
                currentlyTransferringTicketsAndData?.also{ value  ->
                    onTransferCompleted(value.first, value.second)
                }
            }
            PollingTransferStatus.FAILED -> {
                currentlyTransferringTicketsAndData = null
            }
        }
    }

    /**
     * Only INVALID_DVT is passed on, so the presenter can start MFA; every other error is only
     * logged.
     */
    override fun onTransferInitiateError(transferError: TmxTransferError) {
        Log.d(TAG, ("onTransferInitiateError() called " + "with: transferError = [" + transferError + "]"))
        if (TmxTransferError.INVALID_DVT == transferError) {
            presenter.onMfaTransferInvalidDvtError()
        }
    }

    override fun onTransferCancelResponse(
        tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource
    ) {
        requestTicketsCallback?.onCancelTransferStarted(tmxCancelTransferResponseBody, eventSource)
    }

    /**
     * A failed cancel still reloads the tickets at the current page.
     */
    override fun onTransferCancelError() {
        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
    }

    override fun showError(exceptionMessage: String) {
        Log.e(TAG, "Experience event info ERROR comes: $exceptionMessage")
    }

    override fun displayTicketActionActivity(actionUrl: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)))
    }

    /**
     * The summary and icon are applied only when non-empty, so a row shown again without them
     * keeps the earlier text or image. Picasso shows the placeholder until the icon loads.
     */
    override fun displayHealthCheckRow(isVisible: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?) {
        if(!isVisible) {
            healthCheckRow.root.visibility = View.GONE
        } else {
            healthCheckRow.root.visibility = View.VISIBLE
            healthCheck?.apply {
                if(!mSummary.isNullOrEmpty()) {
                    healthCheckRow.healthCheckRequired.text = mSummary
                }
                if(!mSmallIcon.isNullOrEmpty()) {
                    Picasso.get().load(mSmallIcon).also { request ->
                        request.placeholder(R.drawable.health_check_small)
                        request.into(healthCheckRow.redCross, null)
                    }
                }
            }
        }
    }

    /**
     * Posted through the handler so the buttons change on its looper. After onDestroyView the
     * handler is null and the update is dropped.
     */
    override fun updateExperienceActionSheet(
        canUpgradeTickets: Boolean,
        canContactFriend: Boolean,
        canNotGoingWithTickets: Boolean
    ) {
        handler?.post {
            upgradeTicketsButton.isEnabled = canUpgradeTickets
            sitWithFriendsButton.isEnabled = canContactFriend
            notGoingButton.isEnabled = canNotGoingWithTickets
        }
    }

    override fun displayExperienceMenuItem(isVisible: Boolean) {
        handler?.post {
            experienceButton?.isVisible = isVisible
        }
    }

    /**
     * The progress dialog is dismissed before the parent is told which posting is being cancelled.
     */
    override fun onResaleDeleteSuccess(postingId: String?) {
        progressDialog.dismiss()
        requestTicketsCallback?.onCancelPostingStarted(postingId)
    }

    // Resale-specific Methods
    override fun onResaleDeleteFailed() {
        progressDialog.dismiss()
    }

    /**
     * The custom layout is set after show(), replacing the dialog's default content with
     * tickets_progress_bar on a transparent window; taps outside do not cancel it.
     */
    override fun onResaleDeleteStarted() {
        progressDialog.show()
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setContentView(R.layout.tickets_progress_bar)
        }
    }

    /**
     * HOST cancellations go through the resale module manager with no preselected tickets. The
     * other handled source reuses the transfer web flow through startNAMTransfer, which needs
     * sendSellButtonsModule. Any other source does nothing.
     */
    override fun showCancelWebPage(eventId: String, eventSource: EventSource, forcedHostEvent: Boolean) {
        // Currently the HOST Resale & Transfer is managed by the US Module.
        if (eventSource == EventSource.HOST) {
            ResellUSModuleManager(
                context = requireContext(),
                childFragmentManager = childFragmentManager,
                orderDataList = presenter.getOrderDataList(),
                configManager = ConfigManager.getInstance(context),
                locale = LocaleHelper.getLocaleForWeb(context),
                eventId = eventId,
                intentActivityResultLauncher = intentActivityResultLauncher,
                eventSource = eventSource,
                tickets = emptyList(),
                forcedHostEvent = forcedHostEvent
            ).invoke()
        } else if (eventSource == EventSource.ARCHTICS) {
            // will perform the same transfer behaviour
            startNAMTransfer(eventId, eventSource)
        }
    }

    override fun refreshTicketsView() {
        requestTicketsCallback?.refreshTicketsView()
    }

    /**
     * Registered as a field initializer like the other launchers. A grant sends the SMS prepared
     * in smsData; a denial may show a rationale.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                sendSMS()
            } else {
                showRequestPermissionRationale()
            }
        }

    private fun showRequestPermissionRationale() {
        // Shows nothing unless the platform says a rationale should be shown; the snackbar action
        // asks for the permission again, which comes back to the same launcher.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.SEND_SMS)) {
            return
        }
        view?.also { v ->
            Snackbar.make(v, R.string.request_permission_sms, Snackbar.LENGTH_LONG).also { snackBar ->
                snackBar.setAction(R.string.tickets_okay) {
                    requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
                }
                snackBar.show()
            }
        }
    }

    private var smsData: MoreTicketActionsJSInterface.SmsData? = null

    /**
     * The data must be stored before launching, because the permission result callback reads it in
     * sendSMS.
     */
    override fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData) {
        this.smsData = smsData
        requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
    }

    /**
     * Nothing happens without an event source; otherwise the resale module manager runs with the
     * selected tickets.
     */
    override fun launchResaleWebView(eventId: String, eventSource: EventSource?, tickets: List<EventTicket>, forcedHostEvent: Boolean) {
        eventSource?.let {
            ResellUSModuleManager(
                context = requireContext(),
                childFragmentManager = childFragmentManager,
                orderDataList = presenter.getOrderDataList(),
                configManager = ConfigManager.getInstance(context),
                locale = LocaleHelper.getLocaleForWeb(context),
                eventId = eventId,
                intentActivityResultLauncher = intentActivityResultLauncher,
                eventSource = it,
                tickets = tickets,
                forcedHostEvent = forcedHostEvent
            ).invoke()
        }
    }

    override fun displayMfaForTransfer() {
        launchMFAIntent(transferMFALauncher)
    }

    /**
     * The tickets are turned into an in-progress assignment for the bridge's current user, which
     * may be null when no bridge is available.
     */
    override fun editAssign(event: EventUI, tickets: List<EventTicket>) {
        startActivity(
            AssignSenderActivity.editAssign(
                context = requireActivity(),
                event = event,
                assignInProgress = tickets.toAssignInProgress(AssignInjector.getPSDKBridge()?.currentUser)
            )
        )
    }

    override fun startAssign(event: EventUI) {
        startActivity(AssignSenderActivity.newAssign(requireActivity(), event))
    }

    override fun onResume() {
        super.onResume()
        // Assign screens started above hand control back through the navigation manager, which is
        // checked here on each return.
        observeAssignNavigation()
    }

    /**
     * Does nothing when the send/sell module is absent. The module builds the resale intent, and
     * the launcher refreshes the tickets when it returns.
     */
    override fun startNAMResale(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.apply {
            intentActivityResultLauncher.launch(
                startResale(
                    eventId = eventId,
                    webViewSdkHandler = TransferSellNAMHandler(
                        webPageSettings = NAMWebPageSettings(requireContext(), eventSource)
                    )
                )
            )
        }
    }

    /**
     * Same pattern as startNAMResale but for transfers; showCancelWebPage also uses it for one
     * cancel path.
     */
    override fun startNAMTransfer(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.apply {
            intentActivityResultLauncher.launch(
                startTransfer(
                    eventId = eventId,
                    webViewSdkHandler = TransferSellNAMHandler(
                        webPageSettings = NAMWebPageSettings(requireContext(), eventSource)
                    )
                )
            )
        }
    }

    /**
     * The barcode screen reads all tickets from a file named in its extras, so the file is written
     * first and nothing opens if writing fails. A THIRD_PARTY event whose ticket has no barcode
     * URL opens a help page instead. A delivery of type "thirdPartyPrimaryUrl" with a URL opens
     * that URL. Only then is the access pager started.
     */
    override fun barcodeSelected(position: Int, isSuperbowl: Boolean, eventTicket: EventTicket) {
        val eventTickets = presenter.getAllTickets()
        // This local storage helper hides the fragment's handler field inside this method.
        val handler = TmxListDataStorage<EventTicket>(context, EventTicket::class.java)
        val ticketsStored = handler.storeLatestDataToLocalFile(eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        if (!ticketsStored) {
            Log.e(TAG, "Failure to write ticket list to serialized file to deliver them to barcode view")
            return
        }
        if (presenter.getEventSource() == EventSource.THIRD_PARTY && eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()){
            val url = "https://help.example/hc/en-us/articles/How-to-Contact-Us"
            val intent = TmxWebUriHelper.openWebUriWebView(requireContext(), url)
            requireContext().startActivity(intent)
            return
        }
        val delivery = eventTicket.delivery
        if(delivery != null && delivery.mType == "thirdPartyPrimaryUrl" && !delivery.mBarcodeUrl.isNullOrEmpty()) {
            delivery.mBarcodeUrl?.let { barcodeUrl ->
                val intent = TmxWebUriHelper.openWebUriWebView(requireContext(), barcodeUrl)
                requireContext().startActivity(intent)
            }
            return
        }

        val intent = Intent(context, TmxTicketAccessPagerView::class.java)
        intent.apply {
            putExtra("ticket_position", position)
            putExtra("filter_for_superbowl_only", isSuperbowl)
            putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        }
        (activity as? ComponentActivity)?.startActivityForResult(intent, 2001)
    }

    /**
     * Fills the analytics bundle from the first selected ticket only; an empty list still sends
     * the event with an empty bundle. The proxy API gets the number of tickets, and only when both
     * the given and fragment contexts are available.
     */
    override fun sendTransferInitiateAnalyticEvent(mSelectedTickets: List<EventTicket>, context: Context) {
        val intent = Intent()
        val bundle = Bundle()
        if (mSelectedTickets.isNotEmpty()) {
            val firstTicket = mSelectedTickets[0]
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, firstTicket.mEventId)
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName, firstTicket.mEventName)
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName, firstTicket.mEventDescription)
            bundle.putFloat(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName, firstTicket.ticketPrice)
            bundle.putSerializable(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE.actionDataName, firstTicket)
        }
        intent.putExtras(bundle)
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(AnalyticsData(UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName, bundle))

        context.applicationContext?.also {
            this@TmxTicketsPagerView.context?.also { fragmentContext ->
                TmxProxyAnalyticsApi.getInstance(fragmentContext).trackTransferInit(mSelectedTickets.size)
            }
        }
    }

    /*** Interface to request Tickets.  */
    interface RequestTickets {
        /**
         * Invoke when Event Tickets are Changed
         *
         * @param curPage The currently selected page.
         */
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)

        /**
         * Invoke when a transfer cancellation is started.
         *
         * @param responseBody the response from the cancel transfer API.
         */
        fun onCancelTransferStarted(responseBody: TmxCancelTransferResponseBody?, eventSource: EventSource)

        /**
         * Invoke when Delete Post is Initiated
         *
         * @param mPostingId the post Id of the delete request
         */
        fun onCancelPostingStarted(mPostingId: String?)

        /**
         * Invoke when refresh tickets view
         */
        fun refreshTicketsView()
    }

    /*** Create a view PopupWindow to display transfer details to user.  */
    override fun displayPopup() {
        // Does nothing without the send/sell module. Otherwise the popup is marked shown and the
        // preference is saved as false, so it appears at most once per install.
        sendSellButtonsModule?.also {
            isSendPopupShown = true
            CommonUtils.savePreference(
                requireActivity(),
                "psdk_shared_transfer_popup_need_to_show",
                false
            )
            popupWindow.isOutsideTouchable = false
            popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation

            // Close Button Listener
            popupWindowBinding.ticketsBtnClose.setOnClickListener { popupWindow.dismiss() }
            val location = IntArray(2)
            it.getSendBtnLocationOnScreen(location)

            val sendButton = it.sendTicketsButton
            val buttonRect = Rect(
                location[0],
                location[1],
                location[0] + sendButton.width,
                location[1] + sendButton.height
            )

            // Horizontal position: the button's x plus its left padding plus
            // POPUP_WINDOW_POSITION_X_OFFSET converted to pixels.
            val offsetX =
                sendButton.x.toInt() + sendButton.paddingLeft + DeviceDimensionHelper.convertDpToPixel(
                    POPUP_WINDOW_POSITION_X_OFFSET,
                    context
                ).toInt()
            // Places the popup above the button: with top 1000, height 100, both paddings 10 and a
            // dp offset of 8 px, the y is 1000 - 128 = 872.
            val offsetY =
                buttonRect.top - (sendButton.height + sendButton.paddingBottom + sendButton.paddingTop + DeviceDimensionHelper.convertDpToPixel(
                    POPUP_WINDOW_POSITION_Y_OFFSET,
                    context
                ).toInt())

            popupWindow.contentView = popupWindowBinding.root
            // Gravity 0 makes the offsets absolute window coordinates.
            popupWindow.showAtLocation(sendButton, 0, offsetX, offsetY)

            // Both texts are announced so screen reader users hear the popup, which does not take
            // the reader's focus by itself.
            popupWindowBinding.ticketsTvPopupTitle.announceForAccessibility(
                popupWindowBinding.ticketsTvPopupTitle.text
            )
            popupWindowBinding.ticketsTvPopupDescription.announceForAccessibility(
                popupWindowBinding.ticketsTvPopupDescription.text
            )
        }
    }

    /**
     * The action type argument must match an ActionType name exactly, because valueOf throws
     * IllegalArgumentException for any other string. Reading presenceEventOrder here first builds
     * the lazy presenter; the order delegate is told only when both the order and the delegate
     * exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        requireArguments().getString("JUMPTOEVENT_action_type")?.also {
            actionType = TicketsSDKSingleton.ActionType.valueOf(it)
        }

        val orderDelegate = TicketsSDKSingleton.getOrderDelegate()
        val presenceOrder = presenter.presenceEventOrder
        if (presenceOrder != null && orderDelegate != null) {
            orderDelegate.didUpdateTickets(presenceOrder)
        }
    }

    /**
     * The help item is visible only when all three checks pass; the experience item is kept for
     * displayExperienceMenuItem.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        menu.findItem(R.id.action_help).isVisible =
            CommonUtils.checkIfTmApp(requireContext()) && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    /**
     * Both handled items return true even when nothing runs. Help opens, and its analytics event
     * is sent, only when a listener exists and the event has an ID; the open call still depends on
     * the weak reference being live.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        when {
            //experience events
            id == R.id.tickets_experience_action -> {
                showExperienceButtonBar()
            }

            id == R.id.action_help -> {
                // contact us
                this.contextMenuListener?.also {contact ->
                    this.presenter.getEventInfo()?.mEventId?.also { id ->
                        contact.get()?.openHelp(requireContext(), id)
                        UserAnalyticsDelegate.handler.sendAnalyticsEvent(AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName))
                    }
                }
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Card height is worked out before the view is returned; the pager it resizes already exists
     * because accessing the binding inflates it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.calculateTicketCardHeight()
        return ticketsScreenBinding.root
    }

    /**
     * Pending popup messages and posted updates are removed and the handler is set to null, so
     * none of them run against a destroyed view. The receiver registered in onViewCreated is
     * released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow.dismiss()
        // Image-loader requests tagged "BRANDING_EVENT_IMAGE_TAG" are cancelled here, both active
        // and deferred ones, so their callbacks never run against a destroyed view.
        Picasso.get().cancelTag("BRANDING_EVENT_IMAGE_TAG")
        context?.unregisterReceiver(connectionChangeReceiver)
    }

    companion object {
        private val TAG = TmxTicketsPagerView::class.java.simpleName
        const val PAGE_POSITION = "page_position"
        private const val PAGER_VIEW_PAGE_MARGIN = 8f
        private const val POPUP_WINDOW_POSITION_X_OFFSET = 6f
        private const val POPUP_WINDOW_POSITION_Y_OFFSET = 4f

        /* specifying the height of the fragment(TmxTicketsPagerView) screen elements. */
        const val MANAGE_TICKET_VIEW_HEIGHT = 36f
        const val SELL_AND_TRANSFER_BUTTONS_HEIGHT = 24.0f
        const val TICKETS_VIEW_PAGER_HEIGHT = 24.0f
        const val PEEK_HEIGHT = 24.0f
        const val ATTENDEE_BANNER_VIEW_HEIGHT = 86f
        const val HEALTH_VIEW_HEIGHT = 24f
        const val OTHER_VIEWS_HEIGHT = 224f

        /**
         * Delay in milliseconds between the transfer button becoming enabled and the send popup
         * appearing.
         */
        private const val SHOW_POPUP_THRESHOLD = 300
        private const val SHOW_SEND_POPUP = 1

        /**
         * Arguments must be set here, before the fragment is attached, because the lazy model,
         * presenter and event info all read them.
         */
        fun newInstance(args: Bundle): TmxTicketsPagerView {
            return TmxTicketsPagerView().apply {
                setHasOptionsMenu(true)
                arguments = args
            }
        }

        /* Shows the send popup once the send button has been laid out. */
        class PopupHandler(private val mFragmentReference: WeakReference<TmxTicketsPagerView>) : Handler() {

            /**
             * The fragment is held weakly so a queued message cannot keep it alive; when it has
             * been collected, or has no send button, the message is ignored.
             */
            override fun handleMessage(msg: Message) {
                val fragment = mFragmentReference.get()
                when (msg.what) {
                    SHOW_SEND_POPUP -> {
                        if (fragment != null) {
                            fragment.sendSellButtonsModule?.sendTicketsButton?.post {
                                fragment.displayPopup()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This and the following button-state methods forward to the send/sell module and do nothing
     * for regions that never created it.
     */
    override fun displayExperienceActionButton(show: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(show)
    }

    override fun setExperienceButtonState(enable: Boolean) {
        sendSellButtonsModule?.setExperienceButtonState(enable)
    }

    override fun displayMoreOptionsButton(show: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(show)
    }

    override fun setMoreOptionsButtonState(enable: Boolean) {
        sendSellButtonsModule?.setMoreOptionsButtonState(enable)
    }

    /**
     * The root is detached from any earlier dialog first, because a view can have only one parent.
     * A new dialog is built on every call and the listeners are set again.
     */
    override fun showExperienceButtonBar() {
        val experienceDialog = experienceEventsActionButtonsBinding.root
        (experienceDialog.parent as? ViewGroup)?.removeView(experienceDialog)
        experienceAlertDialog = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle).setView(experienceDialog).create()
        experienceAlertDialog?.show()

        upgradeTicketsButton.setOnClickListener { presenter.doUpgradeTickets() }
        sitWithFriendsButton.setOnClickListener { presenter.doSitWithFriendsTickets() }
        notGoingButton.setOnClickListener { presenter.doNotGoingTickets() }
        actionCancelButton.setOnClickListener { hideExperienceButtonBar() }
    }

    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }

    /**
     * When the arguments asked for selling, resale starts automatically the first time the sell
     * button becomes enabled, and actionType then changes to view.
     */
    override fun setSellButtonState(enable: Boolean) {
        sendSellButtonsModule?.setSellButtonState(enable)
        if (enable && actionType == TicketsSDKSingleton.ActionType.sell) {
            presenter.startResale()
            actionType = TicketsSDKSingleton.ActionType.view
        }
    }

    override fun setResaleButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(isLoading)
    }

    /**
     * Has an effect only after the more-options dialog has supplied both views. While loading, the
     * label is cleared so only the progress bar shows.
     */
    override fun setResaleActionButtonProgress(isLoading: Boolean) {
        if (refundBarSellButton != null && sellActionProgressBar != null) {
            if (isLoading) {
                refundBarSellButton!!.text = ""
            } else {
                refundBarSellButton!!.setText(R.string.tickets_refund_action_sell_tickets)
            }
            sellActionProgressBar!!.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Auto-starts a requested transfer once, as setSellButtonState does for selling. The send
     * popup is scheduled only when transfer is enabled, there is more than one ticket page, the
     * popup has not been shown, and the activity is not showing its add-to-phone banner. Any
     * earlier pending message is removed first so only one is ever queued.
     */
    override fun setTransferButtonState(enable: Boolean) {
        sendSellButtonsModule?.setSendTicketsState(enable)
        if (enable && actionType == TicketsSDKSingleton.ActionType.transfer) {
            presenter.startTransfer()
            actionType = TicketsSDKSingleton.ActionType.view
        }
        val isSendAddToPhoneBannerShown = (activity as? EventTicketsInterface)?.isAddToPhoneBannerDisplayed() ?: false
        handler?.also { handle ->
            if (enable && adapter.getCount() > 1 && !isSendPopupShown && !isSendAddToPhoneBannerShown) {
                handle.removeMessages(SHOW_SEND_POPUP)
                handle.sendMessageDelayed(Message.obtain(handler, SHOW_SEND_POPUP), SHOW_POPUP_THRESHOLD.toLong())
            } else {
                handle.removeMessages(SHOW_SEND_POPUP)
            }
        }
    }

    override fun setTransferButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setTransferButtonProgress(isLoading)
    }

    /**
     * Builds a dialog only when at least one action is disabled: the first case covers both, and
     * the disclaimer is shown only when transfer alone is disabled. When both are enabled nothing
     * is shown.
     */
    override fun displayTransferResaleDisabledPopup(transferEnabled: Boolean, resaleEnabled: Boolean) {
        val resaleDialog = AuroraDialog(requireContext())
        val title: String?
        val message: String?

        when {
            !transferEnabled && !resaleEnabled -> {
                title = getString(R.string.tickets_tickets_cannot_transfer_resale_title)
                message = getString(R.string.tickets_tickets_cannot_transfer_resale_message)
            }
            !transferEnabled -> {
                resaleDialog.setShowDisclaimer(true)
                title = getString(R.string.tickets_tickets_cannot_transfer_title)
                message = getString(R.string.tickets_tickets_cannot_transfer_message)
            }
            !resaleEnabled -> {
                title = getString(R.string.tickets_tickets_cannot_resale_title)
                message = getString(R.string.tickets_tickets_cannot_resale_message)
            }
            else -> {
                title = null
                message = null
            }
        }

        if (title != null && message != null) {
            resaleDialog.setTitle(title)
            resaleDialog.setText(Html.fromHtml(message))
            resaleDialog.addButton(
                requireContext().resources.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label),
                AuroraDialog.ButtonStyle.COLOR
            )
            resaleDialog.show()
        }
    }

    /**
     * Does nothing with no transferable tickets. The tickets reach the transfer dialog as a file
     * name in its arguments, so the dialog opens only when the file was written.
     */
    override fun sendTickets() {
        if (presenter.transferableTickets.isNotEmpty()) {
            val args = Bundle()
            if (PresenceSdkFileUtils.storeTicketList(
                    context,
                    presenter.transferableTickets,
                    "presence_sdk_tickets_store_for_send_flow.ser"
                )
            ) {
                args.putString(
                    "event_tickets",
                    "presence_sdk_tickets_store_for_send_flow.ser"
                )
                TmxTransferDialogView.getInstance(args).also {
                    it.show(childFragmentManager, it.tag)
                }
            } else {
                Log.e(TAG, "Failed to pass transferable tickets to transfer flow.")
            }
        }
    }

    /**
     * The adapter and indicator both use the list returned by sort(). A single page hides the
     * indicator but keeps its space; zero pages leave it visible with a count of 0.
     */
    override fun populateEventList(ticketsInfo: List<EventTicket>) {
        val sortedTickets = ticketsInfo.sort()
        adapter.swapData(sortedTickets)
        ticketsPageIndicator.count = sortedTickets.count()
        ticketsPageIndicator.visibility = if (adapter.count == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun navigateTo(index: Int) {
        ticketsViewPager.setCurrentItem(index, false)
    }

    /**
     * The pager gets the screen height minus viewHeight: a 2000 px screen and a viewHeight that
     * dpToPx turns into 600 px gives a 1400 px pager.
     */
    override fun setTicketCardHeight(viewHeight: Float) {
        val viewPagerParams = ticketsViewPager.layoutParams
        val deviceHeightPx = resources.displayMetrics.heightPixels.toFloat()
        val viewHeightPx = requireContext().dpToPx(viewHeight)
        viewPagerParams.height = (deviceHeightPx - viewHeightPx).roundToInt()
        ticketsViewPager.layoutParams = viewPagerParams
    }

    /**
     * Hidden first, so a call with false also hides a banner shown earlier.
     */
    override fun displayVenueBanner(isAssignFlowEnabled: Boolean) {
        venueBanner.root.visibility = View.GONE
        if (isAssignFlowEnabled) {
            val txt = getString(R.string.tickets_view_venue_separate_tickets_notice)
            venueBanner.ticketsViewVenueBannerText.text = txt
            venueBanner.root.visibility = View.VISIBLE
        }
    }

    override fun hideTicketActions() {
        dynamicActionsLayout?.removeAllViews()
    }

    /**
     * Button ID 0 opens the learn-more URL externally and leaves the dialog open; any other
     * button, or 0 without a URL, dismisses it. Opening the dialog is itself reported as a
     * more-info click.
     */
    override fun showHealthCheckDialog(healthCheck: HealthCheck) {
        DialogUtils.showHealthCheckDialog(requireContext(), healthCheck) { alertDialog, htId ->
            val urlLearnMore = healthCheck.mLearnMoreUrl
            if (htId == 0 && !urlLearnMore.isNullOrEmpty()) {
                TmxWebUriHelper.openWebUriExternal(alertDialog.context, urlLearnMore)
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(AnalyticsData(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName))
            } else {
                alertDialog.dismiss()
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(AnalyticsData(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName))
            }
        }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(AnalyticsData(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName))
    }

    /**
     * Does nothing until the more-options dialog has set dynamicActionsLayout. Each button is
     * tagged with its action and sends that action to the presenter on tap.
     */
    override fun showTicketActions(list: List<TicketAction>) {
        dynamicActionsLayout?.also {
            it.removeAllViews()
            list.forEach { button ->
                val buttonView = layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
                buttonView.apply {
                    text = button.buttonLabel
                    tag = button
                    setOnClickListener {
                        presenter.onDynamicActionTapped(button)
                    }
                    dynamicActionsLayout?.addView(this)
                }
            }
        }
    }

    /**
     * Detaches the reused root before building a new dialog, like showExperienceButtonBar. The
     * sell button is enabled only when the presenter has saleable tickets. The fields set here are
     * what later progress and dynamic-action updates use.
     */
    override fun showMoreOptionsButtonBar() {
        (refundActionButtonsBinding.root.parent as? ViewGroup)?.removeView(refundActionButtonsBinding.root)
        refundAlertDialog = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setView(refundActionButtonsBinding.root)
            .create()
        refundAlertDialog?.show()

        refundBarSellButton = refundActionButtonsBinding.ticketsBtnSellAction
        refundBarSellButton?.setOnClickListener {presenter.startResale()}
        refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()
        sellActionProgressBar = refundActionButtonsBinding.ticketsBtnSellActionProgress
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        dynamicActionsLayout = refundActionButtonsBinding.ticketsLlDynamicActions
    }

    override fun hideMoreOptionsButtonBar() {
        refundAlertDialog?.dismiss()
    }

    override fun displaySellActionButton(show: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(show)
    }

    override fun hideSellButton() {
        sendSellButtonsModule?.setSellButtonVisibility(false)
    }

    override fun displaySendActionButton(show: Boolean) {
        sendSellButtonsModule?.displaySendActionButton(show)
    }

    override fun hideSendButton() {
        sendSellButtonsModule?.setSendButtonVisibility(false)
    }

    /**
     * The loading state goes to both the presenter and the adapter, so the ticket pages show it
     * too.
     */
    override fun setTicketsLoading(isLoading: Boolean) {
        presenter.setTicketsLoading(isLoading)
        adapter.setTicketsLoading(isLoading, context)
    }

    /**
     * The sell button opens the given URL in a web view through the shared launcher, so returning
     * refreshes the tickets.
     */
    override fun setupSeatGeekSellButton(seatGeekSellUrl: String?) {
        sendSellButtonsModule?.setupSellForSeatgeek {
            val intent = Intent(context, SimpleWebView::class.java)
            intent.putExtra("simple_webView_URL", seatGeekSellUrl)
            intentActivityResultLauncher.launch(intent)
        }
    }

    /**
     * Shows one label, chosen by priority: both disabled, then transfer only, then resale only.
     * The label is hidden when the info is turned off or both actions are allowed.
     */
    override fun showCannotTransferResaleLabel(transferResaleDisabledInfoEnabled: Boolean, transferEnabled: Boolean, resaleEnabled: Boolean) {
        if (transferResaleDisabledInfoEnabled) {
            when {
                !transferEnabled && !resaleEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_resale_label)
                }
                !transferEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_label)
                }
                !resaleEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_resale_label)
                }
                else -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.GONE
                }
            }
        } else {
            ticketsTransferResaleDisabledTextView.visibility = View.GONE
        }
    }

    /**
     * The dialog's confirm action goes back to the presenter as onTransferForSeriesOkay.
     */
    override fun displaySeriesDialog() {
        TmxSeriesSaleDialog.newInstance().also {
            it.setListener {
                presenter.onTransferForSeriesOkay()
            }
            it.show(childFragmentManager, it.tag)
        }
    }

    /**
     * The pager's current item is read before updateAdapter so the presenter can use it together
     * with ticketToSelect when rebuilding the pages.
     */
    override fun swapAdapterData(
        tickets: List<EventTicket>,
        saleableTickets: List<EventTicket>,
        transferableTickets: List<EventTicket>,
        ticketToSelect: EventTicket
    ) {
        presenter.setSaleableTickets(saleableTickets)
        presenter.transferableTickets = transferableTickets.toMutableList()
        val currentItem = ticketsViewPager.currentItem
        presenter.updateAdapter(tickets, currentItem, ticketToSelect)
    }

    /**
     * ModuleBaseDelegate callback: module button presses are passed to the SDK's module delegate
     * together with the current presence order, or dropped when no delegate is registered.
     */
    override fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?) {
        TicketsSDKSingleton.getModuleDelegate()?.userDidPressActionButton(buttonTitle, callbackValue, presenter.presenceEventOrder)
    }
}
