/*
 * Shows one tab of the ticket event list, either upcoming or past as chosen by the argument given
 * to newInstance, and puts pending transfer invites in the same RecyclerView adapter. onCreateView
 * sets up the swipe-to-refresh list and the account switch menu, starts invite event handling and
 * then collects the view model's state flow. Each state is turned into one UI action: swapping the
 * list, showing the empty notice, the spinner, an error banner, an error fragment request to the
 * parent, or the session-expired dialog. User actions such as swipe, retry and invite buttons go
 * back to the view model as events or refresh calls.
 */
package com.dranotix.tickets.eventlist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.customui.TmxWebURLHelper
import com.dranotix.tickets.databinding.TicketsFragmentEventsListBinding
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.di.InvitesDIFactory
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A fragment representing a list of Items.
 */
internal class TmxEventListView : Fragment(), TmxEventListContract.View {

    /**
     * Set in onCreateView; the two getters below read it, so touching either before the view is
     * created throws because the lateinit is not yet initialized.
     */
    private lateinit var binding: TicketsFragmentEventsListBinding
    private val eventListLayout: SwipeRefreshLayout
        get() = binding.ticketsSwEventList
    private val eventListRecyclerView: RecyclerView
        get() = binding.ticketsRvEventList

    /**
     * Row taps on an event are routed here and open the ticket screen for that event.
     */
    private val listener = object : OnListFragmentInteractionListener {
        override fun onListFragmentInteraction(item: TmxEventListModel.EventInfo) {
            launchEventTicketsScreen(item)
        }
    }

    /**
     * Built on first use, which reads ConfigManager through requireContext, so the fragment must
     * be attached by then. The assign-flow flag is read once here and not re-read later. The retry
     * button asks for a non-forced refresh, and each invite button turns the row's InviteItem into
     * an InvitesEvents value sent to the view model.
     */
    val adapter: TmxEventListAdapter by lazy {
        val isAssignFlowEnabled = configManager.isAssignFlowEnabled()
        TmxEventListAdapter(
            items = emptyList(),
            listener = listener,
            retryButtonListener = {
                refreshEventList(false)
            },
            invitesCallback = object : InviteViewCallback {
                // Accept sends only the identifiers the view model needs: invite, event and order
                // ids plus the source.
                override val onAccept: (InviteItem) -> Unit = {
                    viewModel.dispatchInviteEvent(
                        InvitesEvents.AcceptInvite(
                            it.inviteId,
                            it.eventId,
                            it.orderId,
                            it.source
                        )
                    )
                }
                // Details also carries the sender's name, email and note so the details view can
                // be filled without another lookup.
                override val onDetails: (InviteItem) -> Unit = {
                    viewModel.dispatchInviteEvent(
                        InvitesEvents.ViewInviteDetails(
                            it.senderName,
                            it.senderLastName,
                            it.senderEmail,
                            it.note,
                            it.eventId,
                            it.inviteId,
                            it.orderId,
                            it.source
                        )
                    )
                }
            },
            assignFlowEnabled = isAssignFlowEnabled,
        )
    }

    /**
     * Lazy because it needs a context; used only by onCreateView.
     */
    private val accountSwitchPresenter: AccountSwitchPresenter by lazy {
        AccountSwitchPresenter(requireContext())
    }
    /**
     * Read from the arguments written by newInstance; creating the fragment any other way makes
     * requireArguments throw, and a value of another type makes the cast fail.
     */
    internal val screenType: EventsScreenType by lazy {
        requireArguments().getSerializable(SCREEN_TYPE_KEY) as EventsScreenType
    }
    /**
     * The factory passes in the event and invite bus managers from TicketsSDKSingleton and this
     * fragment's screenType, so screenType must be readable when the view model is first
     * requested.
     */
    internal val viewModel: TmxEventListViewModel by viewModels {
        TmxEventListViewModel.Factory(
            TmxEventListViewModel(
                eventsBusManager = TicketsSDKSingleton.eventListBusManager,
                invitesBusManager = TicketsSDKSingleton.invitesBusManager,
                screenType = screenType
            )
        )
    }
    private val configManager by lazy {
        ConfigManager.getInstance(requireContext())
    }

    fun interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: TmxEventListModel.EventInfo)
    }

    companion object {

        /**
         * This key and the one below name the extras for the error message and status code in the
         * bundle sent to the parent on errors.
         */
        const val ERROR_NOTIFICATION_VIEW = "description"
        const val STATUS_CODE_NOTIFICATION_VIEW = "statusCode"
        /**
         * Error banners are dismissed 3000 ms (3 seconds) after being shown.
         */
        private const val ERROR_BANNER_DELAY_TIME_MILLIS: Long = 3000
        private const val SCREEN_TYPE_KEY = "screen_type"
        const val UPDATE_EVENT_BROADCAST = "com.dranotix.presencesdk.eventupdate"
        const val UPDATE_ALLEVENTS_BROADCAST = "com.dranotix.presencesdk.alleventsupdate"

        /**
         * Stores the screen type under SCREEN_TYPE_KEY so that screenType can restore it,
         * including after the system recreates the fragment from its saved arguments.
         */
        fun newInstance(screenType: EventsScreenType): TmxEventListView {
            val fragmentView = TmxEventListView()
            val bundle = Bundle()
            bundle.putSerializable(SCREEN_TYPE_KEY, screenType)
            fragmentView.arguments = bundle
            return fragmentView
        }
    }

    /**
     * Last values passed to reportError on its non-empty path, with -1 and null as defaults. Every
     * error bundle copies them, so an offline-error bundle may carry a code and message left over
     * from an earlier generic error.
     */
    private var statusCode = -1
    private var error: String? = null

    /**
     * Handed to the view model as the formatter for non-forced refreshes; it turns a timestamp
     * into interval text using the fragment's context.
     */
    private fun formatRefreshInterval(lastUpdate: Long): String {
        return DateUtil.makeIntervalTimeText(context, lastUpdate)
    }

    /**
     * A swipe asks the view model to load events through the invites event channel instead of
     * calling refreshEventList.
     */
    private val mEventListRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        viewModel.dispatchInviteEvent(InvitesEvents.LoadEvents)
    }

    /**
     * Formatter handed to the view model for forced refreshes.
     */
    private fun formatLastUpdate(lastUpdate: Long): String {
        return DateUtil.makeIntervalTimeText(context, lastUpdate)
    }

    /**
     * Fills the first quota banner line with the given text; used for forced refreshes.
     */
    private fun getRefreshQuotaLine(s: String): String {
        return requireContext().getString(R.string.tickets_refresh_quota_line_1, s)
    }

    private fun getRefreshQuotaLineText(s: String): String {
        return requireContext().getString(R.string.tickets_refresh_quota_line_1, s)
    }

    /**
     * Opens EventTicketsView with the tapped event as a Parcelable extra named "selected_event".
     * Any exception thrown while building or starting the intent is caught and nothing else
     * happens.
     */
    private fun launchEventTicketsScreen(item: TmxEventListModel.EventInfo) {
        try {
            val intent = Intent(requireContext(), EventTicketsView::class.java)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", item)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {

        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of a state that is still running when a newer one
            // arrives. The collector runs on the view lifecycle scope, so it ends with the view
            // and a new view does not get a second one.
            viewModel.state.collectLatest { state ->
                when (state) {
                    // Delegates the check to TmxWebURLHelper with the current context.
                    EventListState.CheckIfShowWebURL -> {
                        TmxWebURLHelper.checkIfShowWebURL(requireContext())
                    }
                    is EventListState.DisplayErrorBanner -> displayErrorBanner(state)
                    is EventListState.DisplayLongErrorBanner -> displayErrorBanner(state)
                    is EventListState.DisplayProgress -> {
                        displayProgress(state.isLoading)
                    }
                    is EventListState.Events ->
                        displayData(state.events.events)
                    // The same state can reach both tabs, so only the past tab reacts to it;
                    // otherwise the upcoming list would be cleared when only past events are
                    // missing.
                    EventListState.NoPastEvents -> {
                        if (screenType == EventsScreenType.PAST) {
                            displayEmptyScreen()
                        }
                    }
                    // Mirror of the case above for the upcoming tab.
                    EventListState.NoUpcomingEvents -> {
                        if (screenType == EventsScreenType.UPCOMING) {
                            displayEmptyScreen()
                        }
                    }
                    is EventListState.PastEvents -> displayPastEvents(state)
                    is EventListState.UpcomingEvents -> displayUpcomingEvents(state)
                    is EventListState.LoadInvites -> loadInvites(state.isEventsEmpty)
                    // Reads the stored "events_last_updated" value through ErrorBannerHelper.
                    EventListState.LogLastUpdate -> getLastUpdate()
                    is EventListState.ProcessTMXAlertMessages -> processAlertMessages(state)
                    is EventListState.ReportError -> reportError(
                        state.isEmpty,
                        state.statusCode ?: -1,
                        state.error
                    )
                    // Clears both invites and events from the adapter.
                    EventListState.Reset -> reset()
                    EventListState.ShowExpiredSession -> showExpiredSession()
                    else -> {}
                }
            }
        }
    }

    /**
     * Ignored on the upcoming tab, so a past-events state never replaces the upcoming list.
     */
    internal fun displayPastEvents(state: EventListState.PastEvents) {
        if (screenType == EventsScreenType.PAST) {
            displayData(state.events)
        }
    }

    /**
     * Ignored on the past tab for the same reason.
     */
    internal fun displayUpcomingEvents(state: EventListState.UpcomingEvents) {
        if (screenType == EventsScreenType.UPCOMING) {
            displayData(state.events)
        }
    }

    internal fun processAlertMessages(state: EventListState.ProcessTMXAlertMessages) {
        CommonUtils.processTmxAlertMessages(requireContext(), state.messages, "")
    }

    /**
     * parentFragmentManager throws when the fragment is not attached, so the error request is
     * dropped in that case. The parent is expected to listen for the "show_error_fragment" result
     * key.
     */
    private fun replaceErrorFragment(errorBundle: Bundle) {
        if (isAdded) {
            parentFragmentManager.setFragmentResult("show_error_fragment", errorBundle)
        }
    }

    /**
     * With isEmpty true, the offline error is requested only when the fragment is attached and the
     * device has no connection; otherwise nothing is shown. With isEmpty false, the code and
     * message are stored first so the bundle carries them. For example, reportError(false, 500,
     * "x") sends GENERIC_ERROR with statusCode 500 and message "x".
     */
    override fun reportError(
        isEmpty: Boolean,
        statusCode: Int,
        error: String?
    ) {
        if (isEmpty) {
            // Load connectivity error
            if (!isAdded) {
                return
            }
            if (!TmxNetworkUtil.isDeviceConnected()) {
                setErrorStateFragment(TmxNotificationInfoView.NotificationInfoState.OFFLINE_ERROR)
            }
        } else {
            this.statusCode = statusCode
            this.error = error
            setErrorStateFragment(TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR)
        }
    }

    private fun setErrorStateFragment(errorCondition: TmxNotificationInfoView.NotificationInfoState) {
        val errorBundle: Bundle = getTmxNotificationInfoFragment(errorCondition)
        replaceErrorFragment(errorBundle)
    }

    /**
     * The bundle tags the error as coming from the event list and always includes the stored
     * statusCode and error, whatever the condition.
     */
    private fun getTmxNotificationInfoFragment(errorCondition: TmxNotificationInfoView.NotificationInfoState): Bundle {
        val bundle = Bundle()
        bundle.putString("error_type_key", "event_list_error")
        bundle.putSerializable(
            "notification_info_state_key",
            errorCondition
        )
        bundle.putInt(STATUS_CODE_NOTIFICATION_VIEW, statusCode)
        bundle.putString(ERROR_NOTIFICATION_VIEW, error)
        return bundle
    }

    internal fun getLastUpdate() {
        ErrorBannerHelper.getLastUpdate(context, "events_last_updated")
    }

    /**
     * The dialog cannot be cancelled, so it closes only through OK. The OK handler does nothing
     * itself; logout and the host's onSessionExpired run from the dismiss listener, and only when
     * the activity implements SessionExpiredHandler. requireActivity in that listener throws if
     * the fragment has been detached before the dialog closes.
     */
    override fun showExpiredSession() {
        val text = getString(R.string.tickets_please_signed_in_again)
        val okButtonText = getString(R.string.tickets_session_expired_ok_button)
        AlertDialog.Builder(requireActivity(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(getString(R.string.tickets_session_expired))
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(okButtonText) { _, _ -> }
            .setOnDismissListener {
                if (requireActivity() is SessionExpiredHandler) {
                    TicketsSDKSingleton.logout(requireContext())
                    (requireActivity() as SessionExpiredHandler).onSessionExpired()
                }
            }
            .create()
            .show()
    }

    /**
     * Puts the adapter into its no-events state instead of swapping in an empty list.
     */
    override fun displayEmptyScreen() {
        adapter.setNoEventsState()
    }

    /**
     * Replaces the adapter's event rows with the given list as is.
     */
    override fun displayData(eventInfos: List<TmxEventListModel.EventInfo>) {
        adapter.swapList(eventInfos)
    }

    /**
     * Picks the list for this tab. A null section, a null list or an empty list all lead to the
     * empty screen. For example, on UPCOMING with upcomingEvents.events empty, the adapter gets
     * setNoEventsState.
     */
    override fun displayData(eventsData: EventsData) {
        val screenData = when (screenType) {
            EventsScreenType.UPCOMING -> eventsData.upcomingEvents
            EventsScreenType.PAST -> eventsData.pastEvents
        }
        screenData?.events?.let {
            if (it.isNotEmpty()) {
                adapter.swapList(screenData.events)
                return
            }
        }
        displayEmptyScreen()
    }

    /**
     * Drives the swipe layout's spinner directly, so progress and pull-to-refresh share one
     * indicator.
     */
    override fun displayProgress(displayProgress: Boolean) {
        eventListLayout.isRefreshing = displayProgress
    }

    /**
     * Unpacks the state into the short-banner overload.
     */
    private fun displayErrorBanner(state: EventListState.DisplayErrorBanner) {
        displayErrorBanner(
            errorType = state.errorType,
            statusCode = state.statusCode,
            repeated = state.repeated,
            callback = state.callback
        )
    }

    /**
     * Unpacks the state into the two-line banner overload.
     */
    private fun displayErrorBanner(state: EventListState.DisplayLongErrorBanner) {
        displayErrorBanner(
            line1 = state.line1,
            line2 = state.line2,
            codeError = state.codeError,
            buttonType = state.buttonType,
            vShift = state.vShift
        )
    }

    /**
     * Builds the banner with ErrorBannerHelper, adding the stored last-update text. The banner may
     * be null, in which case nothing is shown, but the dismissal is still scheduled. requireView
     * throws when there is no view, and that exception, like any other here, is caught and
     * skipped.
     */
    override fun displayErrorBanner(
        errorType: ErrorBannerHelper.ErrorType,
        statusCode: Int,
        repeated: Boolean,
        callback: () -> Unit
    ) {
        try {
            val errorBanner = ErrorBannerHelper.makeErrorBanner(
                requireView() as ViewGroup,
                errorType,
                statusCode,
                ErrorBannerHelper.getLastUpdate(context, "events_last_updated"),
                repeated,
                callback,
                0
            )
            errorBanner?.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(errorBanner)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a two-line snackbar on the fragment's root view and schedules its dismissal like the
     * short banner. Exceptions are caught the same way.
     */
    override fun displayErrorBanner(
        line1: String,
        line2: String,
        codeError: Double,
        buttonType: TmxSnackbar.ButtonType,
        vShift: Int
    ) {
        try {
            val errorBanner = TmxSnackbar.make(
                requireView() as ViewGroup,
                line1,
                line2,
                codeError,
                buttonType,
                vShift
            )
            errorBanner.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(errorBanner)
        } catch (e: Exception) {
        }
    }

    /**
     * Posts the dismissal to the main looper after ERROR_BANNER_DELAY_TIME_MILLIS; a null banner
     * makes the posted task do nothing.
     */
    private fun hideErrorBannerAfterSomeTime(errorBanner: TmxSnackbar?) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (null != errorBanner) errorBanner.dismiss()
        }, ERROR_BANNER_DELAY_TIME_MILLIS)
    }

    /**
     * Order matters here: the adapter and listeners are attached before invite handling starts and
     * before state collection begins, so the first state can already update the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = TicketsFragmentEventsListBinding.inflate(inflater, container, false)
        val view = binding.root
        eventListLayout.setColorSchemeResources(R.color.tickets_tm_brand_blue)
        eventListLayout.setOnRefreshListener(mEventListRefreshListener)
        eventListRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Turning off the item animator means swapped lists show without change animations.
            itemAnimator = null
            adapter = this@TmxEventListView.adapter
        }

        // The account switch menu is shown only outside the TM app, outside the UK host
        // environment and for locales other than es-MX; every other combination hides it.
        if (!CommonUtils.checkIfTmApp(requireContext()) &&
            configManager.hostEnvironment != TicketsSDKSingleton.HostEnvironment.UK &&
            !configManager.locale.equals(
                "es-MX", ignoreCase = true
            )
        ) {
            accountSwitchPresenter.takeView(view)
            // Any touch on the list collapses the menu. Returning false leaves the event
            // unconsumed, so scrolling and taps still work.
            eventListRecyclerView.setOnTouchListener { _, _ ->
                accountSwitchPresenter.collapse()
                false
            }
        } else { // hide the menu in other host environments and in the TM app.
            accountSwitchPresenter.hideView(view)
        }
        // Each call creates a new InvitesDIFactory bound to this fragment and its view model.
        getInvitesDIFactory().screenController.listenEvents()
        observeViewModel()
        return view
    }

    private fun getInvitesDIFactory(): InvitesDIFactory {
        return InvitesDIFactory(
            fragment = this,
            viewModel = viewModel
        )
    }

    /**
     * Invites are requested only when transfer is enabled; the flag saying whether the event list
     * is empty is passed on to the view model.
     */
    override fun loadInvites(isEventsEmpty: Boolean) {
        if (configManager.isTransferEnabled) {
            viewModel.dispatchInviteEvent(InvitesEvents.LoadInvites(false, isEventsEmpty))
        }
    }

    /**
     * Replaces the adapter's invite rows without touching the event rows.
     */
    fun swapInvitesList(data: List<InviteItem>) {
        adapter.swapInviteList(data)
    }

    /**
     * Looks up an invite in the adapter by its invite id; returns null when it is not found.
     */
    fun getInviteAtPosition(inviteId: String): InviteItem? {
        return adapter.getInviteAtPosition(inviteId)
    }

    override fun reset() {
        adapter.swapInviteList(mutableListOf())
        adapter.swapList(mutableListOf())
    }

    /**
     * Collects everything the view model needs before deciding: connection state, the member-info
     * refresh result, the last-update text and the second quota line. refreshMemberInfoIfDirty is
     * called on every refresh, forced or not. The retry button calls this with false.
     */
    fun refreshEventList(forceRefresh: Boolean) {
        val isOnline = TmxNetworkUtil.isDeviceConnected()
        val lastMemberInfoRefresh =
            UserInfoManager.getInstance(requireContext()).refreshMemberInfoIfDirty()
        val quotaLine3 = ErrorBannerHelper.getLastUpdate(context, "events_last_updated")
        val quotaLine4 = requireContext().getString(R.string.tickets_refresh_quota_line_2)
        if (forceRefresh) {
            viewModel.forceEventsRefresh(
                EventRefreshParams(
                    isDeviceConnected = isOnline,
                    regetMemberInfoIfDirty = lastMemberInfoRefresh,
                    lastUpdated = quotaLine3,
                    makeIntervalTimeText = {
                        formatLastUpdate(it)
                    },
                    bannerLine1 = {
                        getRefreshQuotaLine(it)
                    },
                    bannerLine2 = quotaLine4
                )
            )
        } else {
            // The non-forced path builds the same parameters; its formatters produce the same text
            // as those used on the forced path.
            viewModel.refreshEventsList(
                EventRefreshParams(
                    isDeviceConnected = isOnline,
                    regetMemberInfoIfDirty = lastMemberInfoRefresh,
                    lastUpdated = quotaLine3,
                    makeIntervalTimeText = {
                        formatRefreshInterval(it)
                    },
                    bannerLine1 = {
                        getRefreshQuotaLineText(it)
                    },
                    bannerLine2 = quotaLine4
                )
            )
        }
    }
}
