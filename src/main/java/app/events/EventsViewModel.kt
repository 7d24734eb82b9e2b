package app.events

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ExceptionReporter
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
import model.EventCategory
import app.schedule.ContentRepository
import app.schedule.EventRepository
import time.ClientProvider

class EventsViewModel(
    private val eventsRepository: ContentRepository,
    private val likedEventsStore: LikedEventsStore,
    private val clock: ClientProvider,
    private val itemMapper: FeedItemMapper,
    private val searchRepository: EventRepository,
    private val preferencesStore: ReviewManager,
    private val errorLogger: ExceptionReporter
) : ViewModel() {

    private var eventsJob: Job? = null

    private val uiState = MutableStateFlow<UiState>(FeedState(LoadingState))
    val navigationEvents = MutableSharedFlow<ReviewRequested>()

    val searchQueries = MutableSharedFlow<String>()

    /**
     * The initial load runs from onStart, so it happens once collection begins in viewModelScope
     * and before any query is handled; each later query is then searched in order.
     */
    init {
        searchQueries
            .onEach { search(it) }
            .onStart { loadEvents(useCache = true) }
            .launchIn(viewModelScope)
    }

    private suspend fun filterAllSelected(savedEvents: ImmutableList<EventItem>): Boolean {
        val likedEventIds = likedEventsStore.loadLikedEvents()
        // Equal only when the liked ids shown match the stored set in both content and count; a
        // duplicate id on either side makes the sizes differ and the result false.
        return savedEvents.filter { it.isLiked }.map { it.id }
            .let { likedIds -> likedIds.containsAll(likedEventIds) && likedIds.size == likedEventIds.size }
    }

    private fun buildEventList(events: List<Event2>, likedEventIds: List<String>): List<EventItem> {
        val featured = events
            .filter { it.category == EventCategory.FEATURED_PRIMARY || it.category == EventCategory.FEATURED_SECONDARY }
            .sortedWith(compareBy<Event2>({ it.category }, { it.firstStartTime }))
            .map { itemMapper.toUiItem(it, likedEventIds.contains(it.eventId)) }
        val today = events
            .filter { DateUtils.isToday(it.firstStartTime.toLong() * 1000) }
            .sortedBy { it.firstStartTime }
            .map { itemMapper.toUiItem(it, likedEventIds.contains(it.eventId)) }
        // Featured events come first; an event that is both featured and today keeps its featured
        // slot and is dropped from the today part.
        return (featured + today).distinctBy { it.id }
    }

    suspend fun loadEvents(imagesAndTranslations: ResultFilter = ResultFilter.AllEvents, useCache: Boolean = false) {
        uiState.value = FeedState(LoadingState, imagesAndTranslations)

        withContext(Dispatchers.IO) {
            eventsRepository.getEvents(useCache = useCache)
        }
    }

    fun onAction(action: Action) {
        // Actions reach the same flow as typed queries, so every action is handled as a search for
        // its string form.
        viewModelScope.launch { searchQueries.emit(action.toString()) }
    }

    private suspend fun toggleLike(eventId: String) {
        val likedIds = likedEventsStore
            .loadLikedEvents()
            .toMutableList()

        // wasLiked is captured before the list changes so the UI update below flips to the
        // opposite of the stored state.
        val wasLiked = eventId in likedIds
        if (wasLiked) {
            likedIds.remove(eventId)
        } else {
            likedIds.add(eventId)
            val reviewAvailable = preferencesStore.isReviewAvailable()
            // A review prompt is only offered when an event is newly liked, never on unlike.
            if (reviewAvailable) navigationEvents.emit(ReviewRequested)
        }

        likedEventsStore.saveLikedEvents(likedIds)

        // Reflect the new like state in whichever list is currently shown.
        val updateItem: (EventItem) -> EventItem = { item ->
            if (item.id == eventId) item.copy(isLiked = !wasLiked) else item
        }
        when (val state = uiState.value) {
            is FeedState -> {
                val content = state.content
                // If the list is still loading or failed there is nothing to update; the saved
                // like state is picked up on the next load.
                if (content is LoadedState) {
                    val data = content.data
                    uiState.value = state.copy(
                        content = LoadedState(data.copy(listItems = data.listItems.map(updateItem).toImmutableList()))
                    )
                }
            }
            is SearchState -> {
                val content = state.content
                if (content is LoadedState) {
                    val data = content.data
                    uiState.value = state.copy(
                        content = LoadedState(data.copy(searchResults = data.searchResults.map(updateItem).toImmutableList()))
                    )
                }
            }
        }
    }

    suspend fun search(query: String) {
        // Liked ids are read before the job starts, so results reflect likes as of the query.
        val likedEvents = likedEventsStore.loadLikedEvents()
        uiState.value = SearchState(query, LoadingState)

        // Only the latest search keeps running.
        eventsJob?.cancel()
        eventsJob = viewModelScope.launch(Dispatchers.IO) {
            searchEvents(query, likedEvents)
        }
    }

    private suspend fun searchEvents(
        query: String,
        likedEventIds: List<String>
    ) {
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
