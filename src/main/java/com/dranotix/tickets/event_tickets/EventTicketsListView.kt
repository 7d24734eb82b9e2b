/*
 * Shows the tickets for one event as a fragment. It collects the selected event from a view model
 * held by the activity, builds a fragment-scoped container view model wired to a ticket fetcher
 * and a temp-file deleter, then starts a fetch and observes the result. The loading placeholder,
 * the error view and the ticket pager are each added as child fragments into the same content
 * frame. On success the ticket lists are written to files whose names go to the pager, an
 * add-to-phone banner may appear at most once a day, and a local broadcast announces the updated
 * event. Cancel callbacks, a completed cancel-transfer poll, the web view closing and ticket
 * changes trigger a reload through showLoadingView followed by fetchTickets.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.tickets.R
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.common.TmxNotificationInfoView.AfterAction
import com.dranotix.tickets.common.TmxNotificationInfoView.NotificationInfoState
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsListBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.persistTicketId
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.util.Date

/**
 * Acts as the callback target for the ticket pager, for the single-ticket Google Wallet flow and
 * for EventTicketsInterface, so those views drive reloads and navigation here.
 */
@Suppress("TooManyFunctions", "LargeClass")
class EventTicketsListView : Fragment(), TmxTicketsPagerView.RequestTickets,
    TmxSingleTicketView.GoogleWalletCallback, EventTicketsInterface {

    /**
     * Bound to the activity in onStart and unbound in onStop, so launchSignInWithGoogle uses it
     * only while the fragment is started.
     */
    private var googleSignInClient = GoogleSignInClient()
    /**
     * Null until the first emission from ticketsListViewModel.eventInfo; while null, loadData and
     * fetchTickets do nothing.
     */
    private var eventInfo: EventInfo? = null
    /**
     * Assigned in loadData; until then fetchTickets and observeTickets are no-ops.
     */
    private var viewModel: TicketsContainerViewModel? = null

    private var eventId: String? = null
    /**
     * Obtained from the activity's store, so every fragment asking that store for this class gets
     * the same instance and the same event stream.
     */
    private lateinit var ticketsListViewModel: TicketsListViewModel
    /**
     * Kept so onActivityResult can move the pager to a ticket index after the barcode screen
     * returns.
     */
    private var tmxTicketsPagerView: TmxTicketsPagerView? = null

    private var addToPhoneBanner: AddToPhoneBanner? = null
    private lateinit var sharedPreferences: SharedPreferences
    private var errorBanner: TmxSnackbar? = null

    /**
     * Kotlin lazy inflates on first access and hands back the same binding on every later access,
     * so onCreateView keeps returning the same root.
     */
    private val binding by lazy { TicketsActivityEventTicketsListBinding.inflate(layoutInflater) }

    private val requestQueue by lazy {
        TmxNetworkRequestQueue.getInstance(requireContext())
    }

    /**
     * Scoped to this fragment; its repository polls through the shared request queue.
     */
    private val cancelTransferPollingViewModel by lazy {
        ViewModelProvider(this, CancelTransferPollingViewModel.Factory(
            TransferPollingRepository(TransferPollingApiImpl(requireContext(), requestQueue))
        ))[CancelTransferPollingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        // Must be assigned before observeEventInfo, whose collector reads it.
        ticketsListViewModel = ViewModelProvider(
            requireActivity(),
            getTicketsListViewModelFactory()
        )[TicketsListViewModel::class.java]
        // Must run before any ticket result arrives, because displayAddToPhoneBanner reads these
        // preferences.
        initSharedPreferences()
        showLoadingView()
        observeEventInfo()
        observeCancelTransferPolling()
        observeWebViewState()
        AssignInjector.initTicketsPreview()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        googleSignInClient.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        googleSignInClient.unbind(requireActivity())
    }

    /**
     * Defaults of 0 and an empty description are used when the error response lacks them. The
     * retry callback shows the loading view again, refetches, and returns AfterAction.NONE to the
     * error view.
     */
    private fun callFragmentError(statusCode: Int = 0, description: String = "") {
        val bundle = Bundle()
        bundle.putString(
            "error_type_key",
            "tickets_list_error"
        )
        bundle.putSerializable(
            "notification_info_state_key",
            NotificationInfoState.GENERIC_ERROR
        )
        bundle.putInt("statusCode", statusCode)
        bundle.putString("description", description)
        val tmxNotificationInfoView = TmxNotificationInfoView.newInstance(bundle)
        tmxNotificationInfoView.retryCallback = {
            showLoadingView()
            fetchTickets()
            AfterAction.NONE
        }
        // Added rather than replaced, so it sits on top of whatever child fragments the frame
        // already holds.
        childFragmentManager.beginTransaction().add(
            R.id.tickets_fl_ticket_content, tmxNotificationInfoView,
            "ErrorView"
        ).commit()
    }

    /**
     * Shows the banner only when no error snackbar is visible, the first ticket has a barcode and
     * is not MICROFLEX, and a day has passed since the stored timestamp. The timestamp is written
     * before display, so the throttle counts from each showing.
     */
    private fun displayAddToPhoneBanner(
        fetchedTicketsText: String,
        ticketInfoList: List<EventTicket>?
    ) {
        if (errorBanner?.isShown() == true) return

        // A null or empty list yields a null first ticket, which makes displayBanner false.
        val firstTicket = ticketInfoList?.ifEmpty { null }?.firstOrNull()
        val displayBanner = firstTicket?.getBarcode() != null &&
            firstTicket.source != EventSource.MICROFLEX
        if (displayBanner) {
            val lastDisplayDate = sharedPreferences.getLong(BANNER_DISPLAYED_DATE, 0)
            val shouldDisplayBanner = if (lastDisplayDate == 0L) {
                true
            } else {
                // Example: last shown at 1,000,000,000 ms, so the banner shows again only once the
                // clock passes 1,086,400,000 ms.
                Date().time > lastDisplayDate + DAY_IN_MILLIS
            }
            if (shouldDisplayBanner) {
                sharedPreferences.edit {
                    putLong(BANNER_DISPLAYED_DATE, Date().time)
                }
                addToPhoneBanner?.display(fetchedTicketsText, true)
            }
        }
    }

    private fun fetchTickets() {
        eventInfo?.let {
            val configManager = ConfigManager.getInstance(requireContext())
            // The flag is set on the shared EventInfo object itself before the fetch, so it
            // persists for later fetches of the same event.
            if (configManager.isUKEnvironment || configManager.isMx) {
                it.mUseTmtt = true
            }
            viewModel?.fetchTickets(eventInfo!!, requireContext().isNfcSupported())
        }
    }

    /**
     * Collects the HOST and ARCHTICS access tokens, the member id and both stored emails; each
     * email falls back to an empty string when no member info is stored.
     */
    private fun getSessionData(): SessionInterceptor.Data {
        val tokenManger = TokenManager.getInstance(requireContext())
        val userInfoManager = UserInfoManager.getInstance(requireContext())
        val hostAccessToken =
            tokenManger.getAccessToken(TMLoginApi.BackendName.HOST)
        val archticsAccessToken =
            tokenManger.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val hostMemberId = userInfoManager.getMemberId()
        val hostEmail =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: ""
        val archticsEmail =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email ?: ""
        return SessionInterceptor.Data(
            hostAccessToken,
            archticsAccessToken,
            hostMemberId,
            hostEmail,
            archticsEmail
        )
    }

    private fun getTicketsListViewModelFactory(): TicketsListViewModel.Factory {
        return TicketsListViewModel.Factory(
            mModelProvider = TicketsListViewModel()
        )
    }

    /**
     * Wires the dependency chain: session data feeds the Retrofit instance, storage feeds the
     * temp-file deleter, and the config picks a fetcher built with the event's date and time
     * description.
     */
    private fun getViewModelFactory(eventInfo: EventInfo): TicketsContainerViewModel.Factory {
        val sessionData = getSessionData()
        val context = requireContext()
        val configManager = ConfigManager.getInstance(context)
        val fakeTicketHelper = TmxFakeTicketHelper(context, eventInfo)
        val eventDateTimeDescription = fakeTicketHelper.prepareEventDateTimeDescription()
        val retrofit: Retrofit =
            configManager.configurationWrapper.getRetrofit(context, sessionData)
        val storage = TmxListDataStorage<EventTicket>(context, EventTicket::class.java)
        val ticketsTempFileDeleter = TicketsTempFileDeleter(storage)
        val ticketsFetcher =
            TicketsFetcher.Factory(configManager)
                .create(eventInfo, retrofit, context, eventDateTimeDescription)
        return TicketsContainerViewModel.Factory(TicketsContainerViewModel(ticketsFetcher, ticketsTempFileDeleter))
    }

    private fun initSharedPreferences() {
        sharedPreferences = requireActivity().getSharedPreferences("EventTicketsView", Context.MODE_PRIVATE)
    }

    /**
     * Runs on every event emission. Because the provider is scoped to this fragment, a later call
     * gets back the view model already stored for this class, so the new factory's instance is
     * used only the first time.
     */
    internal fun loadData() {
        eventInfo?.run {
            viewModel = ViewModelProvider(
                this@EventTicketsListView,
                getViewModelFactory(this)
            ).get(TicketsContainerViewModel::class.java)
            // A new banner wrapper is created on each call, replacing the previous reference.
            addToPhoneBanner = AddToPhoneBanner(binding.ticketsClActivityTicketsRoot)
            fetchTickets()
            // Each call replaces the observer on the same tickets LiveData.
            observeTickets()
        }
    }

    /**
     * Writes the three lists to fixed file names and passes only those names in the pager's
     * arguments. An explicitly passed ticketToSelect wins over the one matched from the activity
     * intent.
     */
    private fun loadTicketDetails(
        eventInfo: EventInfo?,
        ticketInfoList: List<EventTicket>?,
        resellableTickets: List<EventTicket>?,
        transferrableTickets: List<EventTicket>?,
        ticketToSelect: EventTicket?
    ) {
        val bundle = Bundle()
        bundle.putParcelable("selected_event", eventInfo)
        bundle.putString("event_tickets", PRESENCE_SDK_TICKETS_FILE_NAME)
        bundle.putString("resellable_tickets", PRESENCE_SDK_RESELLABLE_FILE_NAME)
        bundle.putString("transferrable_tickets", PRESENCE_SDK_TRANSFERRABLE_FILE_NAME)
        PresenceSdkFileUtils.storeTicketList(requireContext(), ticketInfoList, PRESENCE_SDK_TICKETS_FILE_NAME)
        PresenceSdkFileUtils.storeTicketList(requireContext(), resellableTickets, PRESENCE_SDK_RESELLABLE_FILE_NAME)
        PresenceSdkFileUtils.storeTicketList(requireContext(), transferrableTickets, PRESENCE_SDK_TRANSFERRABLE_FILE_NAME)
        eventId = requireActivity().intent.getStringExtra("JUMPTOEVENT_search_string")
        // Falls back to "view" when the launching intent carries no action type.
        val actionType = requireActivity().intent.getStringExtra("JUMPTOEVENT_action_type")
            ?: "view"
        bundle.putString("JUMPTOEVENT_action_type", actionType)

        val selectedTicket =
            if (eventId == null) null else ticketInfoList?.firstOrNull { eventId == it.mOrderId }
        bundle.putSerializable("ticket_to_select", ticketToSelect ?: selectedTicket)
        // The series flag is copied only when the intent holds a selected_event whose
        // isSeriesChild is non-null.
        requireActivity().intent?.extras?.getParcelable<EventInfo>("selected_event")?.isSeriesChild?.also { isSeriesEvent ->
            bundle.putBoolean("is_series_child", isSeriesEvent)
        }

        tmxTicketsPagerView = TmxTicketsPagerView.newInstance(bundle)
        tmxTicketsPagerView?.run {
            this@EventTicketsListView.childFragmentManager.beginTransaction()
                .add(R.id.tickets_fl_ticket_content, this, "TicketView")
                .commit()
        }
    }

    private fun observeCancelTransferPolling() {
        // Only COMPLETED reloads the list; ACCEPTED and FAILED leave the current view unchanged.
        cancelTransferPollingViewModel.response.observe(viewLifecycleOwner) { response ->
            when (response.transferStatus) {
                PollingTransferStatus.ACCEPTED -> Unit
                PollingTransferStatus.FAILED -> Unit
                PollingTransferStatus.COMPLETED -> {
                    showLoadingView()
                    fetchTickets()
                }
            }
        }
    }

    private fun observeErrors() {
        // Clearing first keeps a single observer, because this runs after every failed fetch.
        HandlerErrorResponse.handlerError.errorResponse.removeObservers(this)
        HandlerErrorResponse.handlerError.errorResponse.observe(this) { response ->
            if (response != null) {
                // A missing status code becomes 0 and a missing description becomes an empty
                // string before the error view is built.
                callFragmentError(
                    response.statusCode?.toInt() ?: 0, response.description ?: ""
                )
                Log.e(TAG, response.description ?: "")
            }
        }
    }

    private fun observeEventInfo() {
        // Collected in the fragment's lifecycleScope, so every new event both reloads the tickets
        // and republishes the fragment result.
        lifecycleScope.launch {
            ticketsListViewModel.eventInfo.collect { it ->
                eventInfo = it
                loadData()
                setFragmentResult()
            }
        }
    }

    private fun observeTickets() {
        val tickets = viewModel?.getTickets()
        // Clearing first means repeated loadData calls leave one observer on the tickets LiveData.
        tickets?.removeObservers(this)
        tickets?.observe(this) { either ->
            either.wrap({
                observeErrors()
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NETWORK_ERROR, "Something went wrong.")
                )
            }, { response ->
                loadTicketDetails(
                    response.eventInfo,
                    response.ticketInfoList,
                    response.resealableTickets,
                    response.transferableTickets,
                    response.ticketToSelect
                )

                // Runs after the pager is added, so the banner decision uses the same list that
                // was just written to file.
                displayAddToPhoneBanner(getString(R.string.tickets_save_to_phone_banner_message), response.ticketInfoList)
                updateTicketCountOnEventList(response.eventInfo)
                JumpToOrderEventDelegate.handler.sendResponseMessage(JumpToOrderOrEventResult(JumpToOrderOrEventResultType.SUCCESS, "Completed"))
            })
        }
    }

    private fun observeWebViewState() {
        lifecycleScope.launch {
            // collectLatest drops a pending reaction when a newer state arrives; only Close
            // triggers a reload.
            WebViewStateFlow.webViewState.collectLatest {
                when(it) {
                    WebViewState.Open -> {}
                    WebViewState.Close -> {
                        refreshTicketsView()
                    }
                }
            }
        }
    }

    /**
     * Publishes the event id, country and host email under REQUEST_KEY to the parent fragment
     * manager; any of these may be null when the event or SDK details are missing.
     */
    internal fun setFragmentResult() {
        val details = TicketsSDKSingleton.getDetails(requireContext())
        val email = details?.hostMember?.email
        val result = bundleOf(Pair(EVENT_ID, eventInfo?.tapEventId),
            Pair(COUNTRY, eventInfo?.mCountry),
            Pair(USER_EMAIL, details?.hostMember?.email))
        parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
    }

    private fun showLoadingView() {
        // Each call adds a new loading fragment into the content frame under the tag LoadingView.
        childFragmentManager.beginTransaction().add(
            R.id.tickets_fl_ticket_content, TmxTicketsLoadingView.newInstance(),
            "LoadingView"
        ).commit()
    }

    private fun updateTicketCountOnEventList(eventInfo: EventInfo?) {
        if (eventInfo == null) {
            return
        }
        // Listeners for this local broadcast action receive the refreshed event as the
        // selected_event extra.
        Intent().apply {
            action = "com.dranotix.presencesdk.eventupdate"
            putExtra("selected_event", eventInfo)
        }.also {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(it)
        }
    }

    /**
     * Estimates the keyboard height as root height minus visible window height minus status bar
     * height. Example: root 2000 px, visible frame 1200 px and a 80 px status bar give 720 px.
     */
    override fun calcSoftKeyboardSize(): Int {
        val frameRect = Rect()
        val rootView: View = requireActivity().window.decorView
        rootView.getWindowVisibleDisplayFrame(frameRect)
        val visibleHeight = frameRect.bottom - frameRect.top
        val rootHeight = binding.ticketsClActivityTicketsRoot.height
        // A zero identifier means the platform dimension was not found, and the status bar is then
        // counted as 0.
        val statusBarResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (statusBarResourceId > 0) resources.getDimensionPixelSize(statusBarResourceId) else 0
        return rootHeight - visibleHeight - statusBarHeight
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean {
        // False when the banner has not been created yet.
        return addToPhoneBanner?.isDisplayed == true
    }

    override fun refreshTicketsView() {
        showLoadingView()
        fetchTickets()
    }

    override fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String) {
        // The ticket id is stored on the activity before the sign-in tab opens.
        requireActivity().persistTicketId(ticketId)
        googleSignInClient.openTab(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the barcode screen is handled; the pager moves to the
        // returned index, 0 by default, and only when it is still attached.
        if (requestCode == REQUEST_VIEW_BARCODES && resultCode == Activity.RESULT_OK) {
            val fragment = tmxTicketsPagerView
            if (fragment != null && fragment.isAdded) {
                val ticketInfoIndex = data?.getIntExtra("ticket_infos", 0) ?: 0
                tmxTicketsPagerView?.navigateTo(ticketInfoIndex)
            }
        }
    }

    override fun onCancelPostingStarted(mPostingId: String?) {
        showLoadingView()
        fetchTickets()
    }

    override fun onCancelTransferStarted(responseBody: TmxCancelTransferResponseBody?, eventSource : EventSource) {
        when (eventSource) {
            // HOST and MICROFLEX reload whatever the polling status, including a null response
            // body.
            EventSource.HOST, EventSource.MICROFLEX -> {
                when (responseBody?.pollingStatus) {
                    PollingTransferStatus.ACCEPTED -> Unit
                    PollingTransferStatus.FAILED -> Unit
                    PollingTransferStatus.COMPLETED -> Unit
                    null -> Unit
                }
                showLoadingView()
                fetchTickets()
            }

            EventSource.ARCHTICS -> {
                showLoadingView()
                fetchTickets()
            }

            // These sources leave the view as it is.
            EventSource.SPORTXR -> Unit
            EventSource.THIRD_PARTY -> Unit
            EventSource.THIRD_PARTY_PRIMARY -> Unit
            EventSource.THIRD_PARTY_AGENT -> Unit
        }
    }

    /**
     * The position and load flag are ignored; any change triggers a full reload.
     */
    override fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean) {
        showLoadingView()
        fetchTickets()
    }

    companion object {
        /**
         * Taken inside the companion object, javaClass names the companion class, so the tag ends
         * in "$Companion".
         */
        val TAG: String = javaClass.name
        const val EVENT_ID = "eventId"
        const val COUNTRY = "country"
        const val USER_EMAIL = "userEmail"
        const val REQUEST_KEY = "addOnsInfo"
        /**
         * Request code matched in onActivityResult for the barcode screen result.
         */
        const val REQUEST_VIEW_BARCODES = 2001
        private const val BANNER_DISPLAYED_DATE = "addToPhoneBannerDisplayedDate"
        /**
         * 24 × 60 × 60 × 1000 ms, the gap between banner showings.
         */
        private const val DAY_IN_MILLIS = 86_400_000L
        /**
         * Passed to the pager by name; loadTicketDetails writes the lists to these files before
         * the pager is created.
         */
        private const val PRESENCE_SDK_TICKETS_FILE_NAME = "presence_sdk_tickets_for_barcode_view.ser"
        private const val PRESENCE_SDK_RESELLABLE_FILE_NAME = "presence_sdk_tickets_store_for_resell_flow.ser"
        private const val PRESENCE_SDK_TRANSFERRABLE_FILE_NAME = "presence_sdk_tickets_store_for_send_flow.ser"
    }
}
