/*
 * Shows the ticket event list as a two-tab pager for upcoming and past events, with an optional
 * pending-assigns banner above it. The view models and their repositories are built lazily on
 * first use, mostly over the activity's request queue. onViewCreated builds the tabs, starts
 * loading and attaches every observer; onStart and onStop pair the custom tab binding with the
 * failure-dialog receiver; onResume registers the event-update receiver, sends an analytics event
 * and refreshes pending assigns. Local broadcasts trigger event refreshes and the failure alert,
 * and accept-polling responses drive polling and invite status updates through AcceptTicketHelper.
 */
package com.dranotix.tickets.eventlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.authenticationsdk.ui.theme.TicketsSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.SessionExpiredAlert
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui.PendingAssignsBanner
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.TMTicketsBrandingColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EventsFragment : Fragment() {
    /**
     * Assigned in onCreateView and replaced on each new view, so it must not be read before the
     * first onCreateView, which would throw for an uninitialised lateinit property.
     */
    lateinit var binding: TicketsFragmentEventsBinding

    /**
     * Event list model
     */
    private val model: TmxEventListModel by lazy {
        // Built on first access, which needs the fragment attached because requireContext throws
        // otherwise. Reading configManager.mPrefetchEnabled here also initialises configManager.
        // The storage is typed for single TmEvent items, while the one passed to EventsViewModel
        // is typed for the whole response body.
        TmxEventListModel(
            context,
            TmxEventListRepoImpl(
                requireContext(),
                TmxNetworkRequestQueue.getInstance(requireContext())
            ),
            configManager.mPrefetchEnabled,
            TmxListDataStorage(
                getContext(),
                TmxEventListResponseBody.TmEvent::class.java
            ),
        )
    }

    /**
     * Taken from the activity rather than the fragment context, and shared by the polling factory
     * and by every API object built for viewModel.
     */
    private val requestQueue: TmxNetworkRequestQueue by lazy {
        TmxNetworkRequestQueue.getInstance(requireActivity())
    }

    /**
     * ViewModelProvider keeps the instance in this fragment's store, so the factory is used only
     * when none exists yet. The same instance is handed to AcceptTicket as its pollingModel, so
     * the accept call and observePollingResponse work on one object.
     */
    private val acceptTransferPollingViewModel: AcceptTransferPollingViewModel by lazy {
        ViewModelProvider(
            this,
            getViewModelFactory(requestQueue)
        )[AcceptTransferPollingViewModel::class.java]
    }

    /**
     * First accessed from setupView through observeState, so it is created during onViewCreated.
     * The update receiver, registered later in onResume, then reuses that instance.
     */
    private val viewModel: EventsViewModel by lazy {
        // The invite interactors share one repository, and the accept interactors share one repository and the invites cache
        val invitesCache = InvitesCacheImpl()
        val invitesRepository = InvitesRepositoryImpl(
            InvitesApi(
                requireContext(), requestQueue
            ), invitesCache
        )
        // The accept repository is also given to SubscribeAcceptTicket, so the accept interactor
        // and its subscription go through one repository and one cache.
        val acceptTicketRepository = AcceptTicketRepositoryImpl(
            remote = AcceptTicketApiImpl(
                requireContext(), requestQueue
            ),
            cache = invitesCache
        )
        // The two bus managers come from TicketsSDKSingleton, so events published on them by other
        // parts of the SDK reach this view model.
        ViewModelProvider(
            this,
            EventsViewModel.Factory(
                EventsViewModel(
                    model,
                    TmxListDataStorage(
                        context,
                        TmxEventListResponseBody::class.java
                    ),
                    TicketsSDKSingleton.eventListBusManager,
                    TicketsSDKSingleton.invitesBusManager,
                    interactors = EventsViewModel.InteractorParams(
                        getInvites = GetInvites(invitesRepository),
                        removeInvite = RemoveInvite(invitesRepository),
                        areInvitesBeingAccepted = AreInvitesBeingAccepted(invitesRepository),
                        getEventDetails = GetEventDetails(
                            repository = EventDetailsRepositoryImpl(
                                remote = EventDetailsApi(
                                    requireContext(), requestQueue
                                )
                            )
                        ),
                        acceptTicket = AcceptTicket(
                            repository = acceptTicketRepository,
                            pollingModel = acceptTransferPollingViewModel
                        )
                    ),
                    subscribeAcceptTicket = SubscribeAcceptTicket(
                        repository = acceptTicketRepository,
                    ),
                    configManager = configManager
                )
            )
        )[EventsViewModel::class.java]
    }

    /**
     * Evaluates to null when AssignInjector.pSDKBridge is null at first access; lazy keeps that
     * result, so the banner stays hidden for this fragment even if the bridge is set later.
     * Otherwise the common part is initialised first, then the banner, and only then is the banner
     * view model read from the injector.
     */
    private val pendingAssignsForBannerViewModel: PendingAssignsBannerViewModel? by lazy {
        AssignInjector.pSDKBridge?.let { bridge ->
            AssignInjector.initPendingAssignsCommon(bridge)
            AssignInjector.initPendingAssignsBanner(requireActivity())
            AssignInjector.pendingAssignsBannerViewModel
        }
    }

    /**
     * Resolved once from the activity and used only as the tab layout background.
     */
    private val brandingColor: Int by lazy {
        TMTicketsBrandingColor.getBrandingColor(activity)
    }

    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }

    private val customTabClient: CustomTabClient by lazy {
        CustomTabClient()
    }

    /**
     * Matches action names without regard to case and returns early when the intent has no action.
     * For an all-events update, the event_tickets string only acts as a guard: an empty or absent
     * value skips the refresh, and its content is never passed to updateAllEvents.
     */
    private val mUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            if (action.equals("com.dranotix.presencesdk.eventupdate", ignoreCase = true)) {
                // The extra may be absent, in which case null is passed on to updateEvent.
                val info = intent.getParcelableExtra<TmxEventListModel.EventInfo>(
                    "selected_event"
                )
                viewModel.updateEvent(info)
            } else if (action.equals(
                    "com.dranotix.presencesdk.alleventsupdate", ignoreCase = true
                ) && intent.extras != null
            ) {
                val eventListResponse = intent.extras?.getString(
                    "event_tickets"
                )
                if (eventListResponse != null && eventListResponse.isNotEmpty()) {
                    viewModel.updateAllEvents()
                }
            }
        }
    }
    /**
     * Registered only between onStart and onStop, so failure broadcasts sent while the fragment is
     * stopped show no alert.
     */
    private val failureDialogReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showFailureAlertDialog()
        }
    }

    /**
     * Supplies the polling view model's repository over the given queue; ViewModelProvider calls
     * it only when no stored instance exists.
     */
    private fun getViewModelFactory(requestQueue: TmxNetworkRequestQueue): AcceptTransferPollingViewModel.Factory {
        return AcceptTransferPollingViewModel.Factory(
            TransferPollingRepository(
                TransferPollingApiImpl(
                    requireContext(), requestQueue
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The update receiver is registered in every onResume, which first removes any earlier
     * registration so repeated registration does not duplicate deliveries; it is removed for good
     * only here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // requireActivity would throw once the fragment is detached, so the unregister is skipped
        // when there is no activity.
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mUpdateReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        val filterEvt = IntentFilter()
        filterEvt.addAction("com.dranotix.presencesdk.eventupdate")
        filterEvt.addAction("com.dranotix.presencesdk.alleventsupdate")
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mUpdateReceiver)
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .registerReceiver(mUpdateReceiver, filterEvt)
        }
        // Sent on every resume, so each return to the screen is reported as another showing.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                actionName = UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName
            )
        )
        // Refreshes the banner count on every resume; nothing happens when the banner view model
        // is null.
        pendingAssignsForBannerViewModel?.onEvent(PendingAssignsBannerEvents.GetPendingAssigns)
    }

    override fun onStart() {
        super.onStart()

        registerFailureDialogReceiver()
        // Bound here and unbound in onStop, so the binding lives only while the fragment is
        // started.
        customTabClient.bind(requireActivity())
        // Clears the game day flag on each start; observeGameDay sets it back to true after it
        // opens a custom tab.
        GameDayManager.instance.updateIsShowGameDay(false)
    }

    override fun onStop() {
        super.onStop()
        customTabClient.unbind(requireActivity())
        unregisterFailureDialogReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        // setupView has already launched the eventsState collector, so the counters produced by
        // loading reach the tabs.
        viewModel.loadEvents()
        observePendingAssigns()
        observePollingResponse()
        observeGameDay()
        // Results set by child fragments under this key are passed up unchanged to the parent
        // fragment manager, so whoever listens above this fragment receives errors raised inside
        // the pager pages.
        childFragmentManager.setFragmentResultListener(
            "show_error_fragment",
            this
        ) { key, bundle ->
            parentFragmentManager.setFragmentResult(key, bundle)
        }
    }

    private fun setupView() {
        // The adapter uses the child fragment manager and this fragment's lifecycle, so the page
        // fragments are owned by this fragment.
        binding.ticketsEventsPager.adapter = EventsPagerAdapter(childFragmentManager, lifecycle)
        binding.ticketsEventsTabLayout.setBackgroundColor(brandingColor)

        // Titles come from EVENT_TAB_TITLES by position, so the adapter must report at most two
        // pages; a third would index past the array.
        TabLayoutMediator(
            binding.ticketsEventsTabLayout,
            binding.ticketsEventsPager
        ) { tab, position ->
            tab.text = getString(EVENT_TAB_TITLES[position])
        }.attach()
        observeState(binding.ticketsEventsTabLayout)
    }

    /**
     * Collected in the view lifecycle scope, so collection stops when the view is destroyed. For
     * example, EventTabCounters with upcomingEvents 3 and pastEvents 12 makes the tabs read the
     * upcoming title followed by (3) and the past title followed by (12). Reset restores the plain
     * titles, and every other state leaves the tabs as they are.
     */
    private fun observeState(tabLayout: TabLayout) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsState.collectLatest {
                when (it) {
                    is EventListState.EventTabCounters -> {
                        tabLayout.getTabAt(0)?.text =
                            "${getString(EVENT_TAB_TITLES[0])} (${it.upcomingEvents})"
                        tabLayout.getTabAt(1)?.text =
                            "${getString(EVENT_TAB_TITLES[1])} (${it.pastEvents})"
                    }
                    is EventListState.Reset -> {
                        tabLayout.getTabAt(0)?.text =
                            getString(EVENT_TAB_TITLES[0])
                        tabLayout.getTabAt(1)?.text =
                            getString(EVENT_TAB_TITLES[1])
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun observePendingAssigns() {
        viewLifecycleOwner.lifecycleScope.launch {
            // When the banner view model is null, the safe call yields nothing to collect and the
            // coroutine ends at once.
            pendingAssignsForBannerViewModel?.viewState?.collectLatest { state ->
                if (state.itemsCount > 0) {
                    binding.ticketsPendingAssignsBanner.isVisible = true
                    // Content is set again for each state with items, so the banner always shows
                    // the latest count.
                    binding.ticketsPendingAssignsBanner.setContent {
                        // PendingAssignsBanner is composed inside the SDK's theme and gets the
                        // live count and a click handler that forwards ViewClicked to the same
                        // view model.
                        TicketsSDKTheme {
                            PendingAssignsBanner(
                                itemsCount = state.itemsCount,
                                goToPendingTransfers = {
                                pendingAssignsForBannerViewModel?.onEvent(PendingAssignsBannerEvents.ViewClicked)
                            })
                        }
                    }
                } else {
                    binding.ticketsPendingAssignsBanner.isVisible = false
                }

                // Navigation is checked for every emitted state, including ones that hide the
                // banner.
                when (val navigation = state.navigation) {
                    PendingAssignsBannerState.Navigation.Idle -> Unit
                    PendingAssignsBannerState.Navigation.ToPendingAssignsList -> {
                        // The list is initialised in both branches before AssignActivity starts;
                        // the details branch also initialises details with the bridge and does
                        // nothing at all when the bridge is null.
                        AssignInjector.initPendingAssignsList(requireActivity())
                        val intent = Intent(requireActivity(), AssignActivity::class.java)
                        startActivity(intent)
                    }
                    is PendingAssignsBannerState.Navigation.ToPendingAssignDetails -> {
                        AssignInjector.pSDKBridge?.let { bridge ->
                            AssignInjector.initPendingAssignsList(requireActivity())
                            AssignInjector.initAssignDetails(requireActivity(), bridge)
                            val intent = Intent(requireActivity(), AssignActivity::class.java)
                            // AssignActivity receives the event id, the assign id and the source
                            // under these extra keys.
                            intent.putExtra("eventId", navigation.eventId)
                            intent.putExtra("assignId", navigation.assignId)
                            intent.putExtra("source", navigation.source)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    private fun observePollingResponse() {
        // ACCEPTED starts polling with the key, rate, invite id and source taken from the
        // response. COMPLETED and FAILED mark the invite in AcceptTicketHelper, and any other
        // status is ignored.
        acceptTransferPollingViewModel.response.observe(viewLifecycleOwner) { acceptResponse ->
            when (acceptResponse.acceptTransferStatus) {
                PollingTransferStatus.ACCEPTED -> {
                    acceptResponse.apply {
                        acceptTransferPollingViewModel.startPolling(
                            pollingKey,
                            pollingRate,
                            inviteId,
                            source,
                        )
                    }
                }

                PollingTransferStatus.COMPLETED -> {
                    // A new scope on the main dispatcher runs the suspend call outside the view
                    // lifecycle, so the update is not cancelled when the view is destroyed.
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteAcceptingDone(acceptResponse.inviteId)
                    }
                }

                PollingTransferStatus.FAILED -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteFailed(acceptResponse.inviteId)
                    }
                }
            }
        }
    }

    private fun observeGameDay() {
        // Each emitted URL opens a custom tab through the client bound in onStart and marks game
        // day as showing.
        viewModel.getGameDayObservable().observe(viewLifecycleOwner) { url ->
            customTabClient.openCustomTabWithUrl(requireActivity(), url!!)
            GameDayManager.instance.updateIsShowGameDay(true)
        }
    }

    private fun registerFailureDialogReceiver() {
        // Both registration helpers use the application context and do nothing when the fragment
        // has no activity.
        activity?.applicationContext?.let {
            val filter = IntentFilter().apply {
                addAction("failureDialogBroadcast")
            }
            LocalBroadcastManager.getInstance(it).registerReceiver(failureDialogReceiver, filter)
        }
    }

    private fun unregisterFailureDialogReceiver() {
        activity?.applicationContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(failureDialogReceiver)
        }
    }

    /**
     * The alert is shown only when the host activity implements SessionExpiredHandler; otherwise
     * the broadcast has no effect.
     */
    private fun showFailureAlertDialog() {
        val activity = activity
        if (activity is SessionExpiredHandler) {
            SessionExpiredAlert.showFailureAlertDialog(activity)
        }
    }

    companion object {
        /**
         * Index 0 is the upcoming title and index 1 the past title; this order must match the
         * pager pages and the counter fields that observeState writes into each tab.
         */
        private val EVENT_TAB_TITLES = intArrayOf(
            R.string.upcoming_event_title, R.string.past_event_title
        )
    }
}
