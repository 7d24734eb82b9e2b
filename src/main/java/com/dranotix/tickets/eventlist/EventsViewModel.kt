/*
 * Drives an event list screen. It loads events from the network, or from the cache when the device
 * is offline, splits them into upcoming and past lists and publishes each step as an
 * EventListState through eventListBusManager. The init block starts three collectors, for list
 * state, invite events and accept-ticket results, and passes each value to its handler. Network
 * callbacks arrive through NetworkHelper, which moves the follow-up work onto viewModelScope.
 * Refreshes are counted in the model and throttled by elapsed time, and a game-day URL is
 * published through LiveData when the upcoming events call for it.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.flow.collectLatest
import com.dranotix.tickets.eventlist.displayErrorBanner as displayErrorBannerTask
import kotlinx.coroutines.launch

@Suppress("MoveLambdaOutsideParentheses")
internal class EventsViewModel(
        internal val model: TmxEventListModel,
        internal val dataStorage: TmxListDataStorage<TmxEventListResponseBody.TmEvent>,
        internal val eventListBusManager: EventListBusManager,
        internal val invitesBusManager: InvitesBusManager,
        internal val interactors: InteractorParams,
        private val subscribeAcceptTicket: SubscribeAcceptTicket,
        internal val configManager: ConfigManager,
        private val gameDayManager: GameDayManager = GameDayManager.instance,
) : ViewModel() {
    /**
     * The same state stream that the first init collector reads, so states this class sets are
     * also handled by it.
     */
    val eventsState = eventListBusManager.state
    private val _gameDayObservable = MutableLiveData<String>()

    internal val networkHelper: NetworkHelper = NetworkHelper()

    inner class NetworkHelper {
        // The listener gets both the view model and this helper so it can call back into either of
        // them.
        val mEventsListener: TmxNetworkRequestListener = NetworkHelperEventsListener(this@EventsViewModel, this)

        fun onFinishedLoading(data: List<TmxEventListModel.EventInfo>) {
            viewModelScope.launch { com.dranotix.tickets.eventlist.onFinishedLoading(this@EventsViewModel, data) }
        }

        internal fun loadErrorFragment(statusCode: Int, error: String?) {
            viewModelScope.launch { reportErrorState(statusCode, error) }
        }

        internal fun onExpiredSession() {
            viewModelScope.launch { com.dranotix.tickets.eventlist.onExpiredSession(this@EventsViewModel) }
        }

        internal fun getEventsByResponse(response: String): List<TmxEventListResponseBody.TmEvent> {
            // If the body cannot be parsed, or it has no events, the result is an empty list.
            return TmxEventListResponseBody.fromJson(response)?.events ?: emptyList()
        }

        internal fun sendEventsToPresenceOrderDelegate(tmEventList: List<TmxEventListResponseBody.TmEvent>?) {
            // Nothing is sent when no delegate is registered or the list is null or empty. The
            // delegate receives a mutable copy.
            TicketsSDKSingleton.getOrderDelegate()?.apply {
                if (!tmEventList.isNullOrEmpty()) didUpdateEvents(tmEventList.toMutableList())
            }
        }
    }

    init {
        // collectLatest cancels a handler still running for an older value when a newer one
        // arrives, so only the latest state is fully handled.
        viewModelScope.launch {
            eventsState.collectLatest { handleEventListState(it) }
        }

        viewModelScope.launch {
            val flow = invitesBusManager.events
            flow.collectLatest { handleInvitesEvents(it) }
        }

        viewModelScope.launch {
            val flow = subscribeAcceptTicket()
            flow.collectLatest { handleAcceptTicketResult(it) }
        }
    }

    fun getGameDayObservable(): LiveData<String> {
        return _gameDayObservable
    }

    fun loadEvents() {
        viewModelScope.launch {
            // Shows progress and clears the old list before any new data is displayed.
            eventListBusManager.setState(EventListState.DisplayProgress(true))
            eventListBusManager.setState(EventListState.Reset)
        }
        // When offline, a no-connection banner is shown and cached events are displayed through
        // the same completion path a network load uses.
        if (!TmxNetworkUtil.isDeviceConnected()) {
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0)
            val data = model.loadDataFromCache()
            networkHelper.onFinishedLoading(data)
        } else {
            model.startLoadingList(networkHelper.mEventsListener)
        }

        viewModelScope.launch { eventListBusManager.setState(EventListState.CheckIfShowWebURL) }
    }

    /**
     * Resetting the count to zero skips the throttle check in refreshEventList, so a forced
     * refresh always loads while connected.
     */
    internal suspend fun forceEventsRefresh(params: EventRefreshParams) {
        model.resetRefreshCount()
        refreshEventList(params)
    }

    internal suspend fun refreshEventList(params: EventRefreshParams) {
        if (params.isDeviceConnected) {
            // When this flag is set, progress is hidden and nothing is loaded.
            if (params.regetMemberInfoIfDirty) {
                viewModelScope.launch { eventListBusManager.setState(EventListState.DisplayProgress(false)) }
                return
            }
            // Repeated refreshes are throttled: one minute after the first, five minutes after later ones
            if (model.getRefreshCount() > 0) {
                val currentTime = System.currentTimeMillis()
                // Example: with a count of 2 and lastUpdated 90 s ago, 90000 < 300000, so the
                // banner is shown and the load is skipped. With a count of 1, 90000 ≥ 60000, so
                // the load goes ahead.
                val limitInMillis = if (model.getRefreshCount() > 1) {
                    FIVE_MINUTES_MILLIS
                } else {
                    ONE_MINUTE_MILLIS
                }

                val timeSinceRefresh = currentTime - params.lastUpdated

                Log.d(
                        TAG, "Refresh limit: ${limitInMillis / REFRESH_LIMIT_SECONDS} seconds. " +
                        "Time since last update: ${timeSinceRefresh / LAST_UPDATE_SECONDS} seconds"
                )

                if (timeSinceRefresh < limitInMillis) {
                    showErrorBannerForListRefresh(params, timeSinceRefresh)
                    return
                }
            }
            // Clearing the flag lets the next throttled refresh show its banner again.
            // Incrementing the count makes the following refresh throttled.
            model.isErrorBannerShown = false
            model.incrementRefreshCount()
            loadEvents()
        } else {
            viewModelScope.launch { eventListBusManager.setState(EventListState.DisplayProgress(false)) }
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0)
        }
    }

    private fun showErrorBannerForListRefresh(params: EventRefreshParams, passed: Long) {
        if (!model.isErrorBannerShown) {
            // The elapsed milliseconds are turned into text by the caller-supplied lambda, and
            // that text is placed in the first line.
            val bannerLine1 = params.bannerLine1.invoke(params.makeIntervalTimeText.invoke(passed))
            viewModelScope.launch {
                eventListBusManager.setState(
                        EventListState.DisplayLongErrorBanner(
                                bannerLine1,
                                params.bannerLine2,
                                0.0,
                                TmxSnackbar.ButtonType.BUTTON_OK, 0
                        )
                )
                // Set after the banner state is emitted, so repeated throttled refreshes show no
                // more banners until a refresh goes through.
                model.isErrorBannerShown = true
                eventListBusManager.setState(EventListState.DisplayProgress(false))
            }

        }
    }

    /**
     * After the model changes, the whole list is republished, not only the changed event.
     */
    fun updateEvent(eventInfo: TmxEventListModel.EventInfo?) {
        model.updateEvent(eventInfo)
        displayData(model.eventInfoList)
    }

    fun updateAllEvents() {
        model.updateAllEvents()
        displayData(model.eventInfoList)
    }

    internal fun displayData(eventInfos: List<TmxEventListModel.EventInfo>) {
        viewModelScope.launch {
            val upcomingEvents = EventData(getEventsFilteredBy(eventInfos, EventsScreenType.UPCOMING), EventsScreenType.UPCOMING)
            val pastEvents = EventData(getEventsFilteredBy(eventInfos, EventsScreenType.PAST), EventsScreenType.PAST)

            eventListBusManager.setState(EventListState.EventsLoaded(EventsData(upcomingEvents, pastEvents)))

            // If the check fails, the observable keeps its earlier value. Setting value directly
            // relies on the main dispatcher that viewModelScope uses.
            if (gameDayManager.shouldShowGameDay(upcomingEvents)) {
                _gameDayObservable.value = gameDayManager.getGameDayUrl()
            }

        }
    }

    internal fun displayErrorBanner(errorType: ErrorBannerHelper.ErrorType, statusCode: Int) {
        // Runs the imported top-level displayErrorBanner function, here aliased to avoid the name
        // clash, inside viewModelScope.
        viewModelScope.launch { displayErrorBannerTask(errorType, statusCode) }
    }

    private fun getEventsFilteredBy(eventInfoList: List<TmxEventListModel.EventInfo>, eventsScreenType: EventsScreenType): List<TmxEventListModel.EventInfo> =
            eventInfoList.filter { it.mIsPastEvent != (eventsScreenType == EventsScreenType.UPCOMING) }

    /**
     * Groups the invite and ticket interactors so the constructor takes them as one argument.
     */
    data class InteractorParams(val getInvites: GetInvites,
                                val removeInvite: RemoveInvite,
                                val areInvitesBeingAccepted: AreInvitesBeingAccepted,
                                val getEventDetails: GetEventDetails,
                                val acceptTicket: AcceptTicket)

    class Factory(private val viewModel: EventsViewModel) : ViewModelProvider.Factory {
        /**
         * Returns the instance given at construction for any requested class, so the provider
         * stores and reuses that one object.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    companion object {
        private const val TAG = "EventsViewModel"
        /**
         * 300000 ms, the throttle after the second and later refreshes.
         */
        private const val FIVE_MINUTES_MILLIS: Long = 5 * 60 * 1000
        /**
         * 60000 ms, the throttle after the first refresh.
         */
        private const val ONE_MINUTE_MILLIS: Long = 60 * 1000
        private const val LAST_UPDATE_SECONDS = 1000.0
        private const val REFRESH_LIMIT_SECONDS = 1000
        private const val ERROR_STATUS_CODE = 401
        private const val ERROR_UPSTREAM_REQUEST_TIMEOUT = 504
    }

}
