/*
 * Drives an event feed and search screen through one uiState that is either a FeedState (carousel,
 * list, filter, optional alert) or a SearchState, and each change replaces it whole. Calls to
 * onAction go through the actions flow, which is collected in viewModelScope after an initial
 * cached load, and dispatchAction routes each one to loading, searching, like toggling or alert
 * dismissal. Feed loads fetch filtered events and the first stale-event alert. Searches run as a
 * separate cancellable job on IO. Liked ids are read from likedEventsStore on each load and
 * written back when a like is toggled.
 */
package app.events

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.ExceptionReporter
import eventmodel.EventItem
import app.review.ReviewManager
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.event.model.Event2
import app.event.model.EventClass
import app.schedule.ContentRepository
import app.schedule.EventRepository
import app.schedule.StaleEventFilter
import client.ClientProvider

class EventsViewModel(
    private val eventsRepository: ContentRepository,
    private val likedEventsStore: LikedEventsStore,
    private val clientProvider: ClientProvider,
    private val itemMapper: FeedItemMapper,
    private val searchRepository: EventRepository,
    private val reviewManager: ReviewManager,
    private val errorLogger: ExceptionReporter
) : ViewModel() {

    /**
     * Holds the running search job; both loadEvents and search cancel it, so a late search result
     * cannot replace a newer state.
     */
    private var eventsJob: Job? = null

    /**
     * Shows a loading feed with the AllEvents filter and no alert until the first load finishes.
     */
    val uiState = MutableStateFlow<ScreenState>(FeedState(LoadingState, ResultFilter.AllEvents, null))
    /**
     * With no replay or buffer, an emit made while nothing collects this flow is dropped.
     */
    val navigationEvents = MutableSharedFlow<ReviewRequested>()

    val actions = MutableSharedFlow<Action>()

    /**
     * The initial load runs from onStart, so it happens once collection begins in viewModelScope
     * and before any action is handled; each later action is then dispatched in order.
     */
    init {
        actions
            .onEach { dispatchAction(it) }
            .onStart { loadEvents(useCache = true) }
            .launchIn(viewModelScope)
    }

    /**
     * True only when the liked ids in the shown items match the stored ones in content and count,
     * e.g. stored [a] but shown liked [a, b] passes containsAll yet fails on size 1 vs 2;
     * resolveState reloads on false.
     */
    private suspend fun filterAllSelected(savedEvents: ImmutableList<EventItem>): Boolean {
        val likedEventIds = likedEventsStore.loadLikedEvents()
        return savedEvents.filter { it.isLiked }.map { it.id }
            .let { likedIds -> likedIds.containsAll(likedEventIds) && likedIds.size == likedEventIds.size }
    }

    /**
     * Builds the carousel: featured events first, ordered by eventClass then start time, then
     * events starting today; distinctBy keeps the first copy, so a featured event that is also
     * today appears once, in the featured part.
     */
    private fun buildEventList(events: List<Event2>, likedEventIds: List<String>): List<EventItem> {
        val featured = events
            .filter { it.eventClass == EventClass.FEATURED_PRIMARY || it.eventClass == EventClass.FEATURED_SECONDARY }
            .sortedWith(compareBy<Event2>({ it.eventClass }, { it.firstStartTime }))
            .map { itemMapper.toUiItem(it, likedEventIds.contains(it.eventId)) }
        // firstStartTime is in seconds, so it is scaled to milliseconds for DateUtils.isToday,
        // which checks against the device clock.
        val today = events
            .filter { DateUtils.isToday(it.firstStartTime.toLong() * 1000) }
            .sortedBy { it.firstStartTime }
            .map { itemMapper.toUiItem(it, likedEventIds.contains(it.eventId)) }
        return (featured + today).distinctBy { it.id }
    }

    /**
     * useCache defaults to false, so every call except the initial one forces a refresh.
     */
    suspend fun loadEvents(filtering: ResultFilter = ResultFilter.AllEvents, useCache: Boolean = false) {
        eventsJob?.cancel()
        uiState.value = FeedState(LoadingState, filtering, null)

        loadFilteredResults(filtering, forceRefresh = !useCache)
    }

    /**
     * Launches so that callers need not suspend; the actual work happens in the actions collector.
     */
    fun onAction(action: Action) {
        viewModelScope.launch { emitAction(action) }
    }

    /**
     * Actions go through the actions flow so collectors see them in emit order.
     */
    private suspend fun emitAction(action: Action) {
        actions.emit(action)
    }

    /**
     * Runs inside the single actions collector, so each action's suspending work ends before the
     * next one starts; search only starts its job here. RestaurantItem toggles modes: from a
     * search it returns to the feed, otherwise it opens an empty search.
     */
    private suspend fun dispatchAction(action: Action) {
        when (action) {
            is Filter -> loadEvents(action.filtering)
            is Search -> search(action.search)
            is RestaurantItem -> if (uiState.value is SearchState) loadEvents() else search("")
            is ToggleLike -> toggleLike(action.id)
            is ReloadLikes -> withContext(Dispatchers.IO) {
                resolveState()
            }
            ReloadEvents -> loadEvents()
            is DismissAlert -> {
                val currentUiState = uiState.value
                if (currentUiState is FeedState) {
                    currentUiState.alert?.let {
                        if (it.id == action.id) {
                            // Only the alert currently shown is dismissed; its id goes into the
                            // repository cache, which is handed to StaleEventFilter on the next
                            // load.
                            eventsRepository.getCache().add(action.id)
                            uiState.value = FeedState(currentUiState.listContentState, currentUiState.filtering, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the feed: eventsRepository first, then the category's events from searchRepository,
     * then the alert, and it sets one FeedState at the end.
     */
    private suspend fun loadFilteredResults(
        filtering: ResultFilter,
        forceRefresh: Boolean,
    ) {
        // Read outside the try, so a failure here reaches the caller instead of setting
        // ErrorState.
        val liked = likedEventsStore.loadLikedEvents()
        try {
            // The returned events are not used; only the call itself matters before the alert
            // lookup below.
            withContext(Dispatchers.IO) {
                eventsRepository.getEvents(useCache = !forceRefresh)
            }
            val events = searchRepository.getEvents(
                categoryId = filtering.categoryId,
                forceUpdate = forceRefresh,
            )
            val firstAlert = withContext(Dispatchers.IO) {
                StaleEventFilter(eventsRepository.api, eventsRepository.getCache()).filter()
            }.firstOrNull()

            // An alert missing any of its texts is not shown.
            val alert = firstAlert?.let {
                AlertItem(
                    it.title ?: return@let null,
                    it.url ?: return@let null,
                    it.description ?: return@let null,
                    it.button ?: return@let null,
                    it.id
                )
            }

            // The list is sorted by start time and, under the Likes filter, keeps only liked
            // items; the carousel is built from the unfiltered events.
            val uiItems = events.sortedBy { it.firstStartTime }
                .map { itemMapper.toUiItem(it, liked.contains(it.eventId)) }
                .filter { filtering != ResultFilter.Likes || it.isLiked }

            uiState.value = FeedState(
                LoadedState(
                    SearchResultsContent(buildEventList(events, liked).toImmutableList(), uiItems.toImmutableList())
                ),
                filtering,
                alert,
            )
        } catch (e: Exception) {
            // On any failure the state shows an error with the requested filter and no alert, so
            // the screen is not left empty.
            errorLogger.reportError(e)
            uiState.value = FeedState(ErrorState, filtering, null)
        }
    }

    /**
     * Reloads only when the likes on screen no longer match the store, keeping the current filter
     * or query; loading and error states are left as they are.
     */
    internal suspend fun resolveState() {
        uiState.value.let { state ->
            if (state is FeedState) {
                val data = state.listContentState as? LoadedState ?: return
                val results = data.data as SearchResultsContent
                if (!filterAllSelected(results.listItems)) loadEvents(state.filtering)
            } else if (state is SearchState) {
                val data = state.listContentState
                if (data is LoadedState) {
                    val results = data.data as SearchContent
                    if (!filterAllSelected(results.searchResults)) {
                        search(state.search)
                    }
                }
            }
        }
    }

    /**
     * Saves the new like set first, then patches the visible list without reloading; the review
     * prompt is considered only when a like is added.
     */
    private suspend fun toggleLike(eventId: String) {
        val likedIds = likedEventsStore
            .loadLikedEvents()
            .toMutableList()

        val wasLiked = eventId in likedIds
        if (wasLiked) {
            likedIds.remove(eventId)
        } else {
            likedIds.add(eventId)
            val reviewAvailable = reviewManager.shouldAskForReview()
            if (reviewAvailable) navigationEvents.emit(ReviewRequested)
        }

        likedEventsStore.saveLikedEvents(likedIds)

        // Reflect the new like state in whichever list is currently shown.
        val updateItem: (EventItem) -> EventItem = { item ->
            if (item.id == eventId) EventItem.withLiked(item, !wasLiked) else item
        }
        when (val state = uiState.value) {
            is FeedState -> {
                val content = state.listContentState
                if (content is LoadedState) {
                    val data = content.data as SearchResultsContent
                    // Only listItems are updated; carousel items keep their earlier like state
                    // until the next load.
                    uiState.value = FeedState(
                        LoadedState(SearchResultsContent(data.carouselItems, data.listItems.map(updateItem).toImmutableList())),
                        state.filtering,
                        state.alert
                    )
                }
            }
            is SearchState -> {
                val content = state.listContentState
                if (content is LoadedState) {
                    val data = content.data as SearchContent
                    uiState.value = SearchState(
                        state.search,
                        LoadedState(SearchContent(data.searchResults.map(updateItem).toImmutableList()))
                    )
                }
            }
        }
    }

    /**
     * Liked ids are read on the caller's context before the job starts, and the loading state is
     * set at once so the screen switches to search immediately.
     */
    suspend fun search(query: String) {
        val likedEvents = likedEventsStore.loadLikedEvents()
        uiState.value = SearchState(query, LoadingState)

        // Only the latest search keeps running.
        eventsJob?.cancel()
        // The job writes uiState from the IO dispatcher, which MutableStateFlow allows from any
        // thread.
        eventsJob = viewModelScope.launch(Dispatchers.IO) {
            searchEvents(query, likedEvents)
        }
    }

    private suspend fun searchEvents(
        query: String,
        likedEventIds: List<String>
    ) {
        // Results are sorted by start time; a failure is reported and shown as an error that keeps
        // the query.
        try {
            val results = eventsRepository
                .getEvents(query = query)
                .sortedBy { it.firstStartTime }
                .map { itemMapper.toUiItem(it, it.eventId in likedEventIds) }
            uiState.value = SearchState(query, LoadedState(SearchContent(results.toImmutableList())))
        } catch (e: Exception) {
            errorLogger.reportError(e)

            uiState.value = SearchState(query, ErrorState)
        }
    }
}
