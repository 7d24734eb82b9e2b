package app.events

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun EventsViewModel.loadFilteredResults(
    filtering: ResultFilter,
    forceRefresh: Boolean,
) {
    // Liked ids are read before the fetch so both the list and the Likes filter use the same
    // snapshot.
    val liked = likedEventsStore.loadLikedEvents()
    try {
        val events = searchRepository.getEvents(
            datePreference = filtering.categoryId,
            forceRefresh = forceRefresh,
        )
        // Only the first remaining alert is shown; filtering touches the repository, so it runs on
        // IO.
        val firstAlert = withContext(Dispatchers.IO) {
            StaleEventFilter(eventsRepository).filterAlertsInPlace()
        }.firstOrNull()

        // An alert missing any of its texts ends the load without updating the state.
        val alert = firstAlert?.let {
            AlertItem(
                id = it.id,
                title = it.title ?: return,
                url = it.url ?: return,
                description = it.description ?: return,
                button = it.button ?: return
            )
        }

        // Events are ordered by date before mapping; with the Likes filter only liked items stay.
        val uiItems = events.sortedBy { it.date }
            .map { uiItemMapper.toUiItem(it, liked.contains(it.eventId)) }
            .filter { filtering != ResultFilter.Likes || it.isLiked }

        uiState.value = FeedState(
            listContentState = LoadedState(
                SearchResultsContent(buildEventList(events, liked).toImmutableList(), uiItems.toImmutableList())
            ),
            filtering = filtering,
            alert = alert,
        )
    } catch (e: Exception) {
        // On any failure the state returns to loading with the requested filter and no alert, so
        // the screen is not left empty.
        errorLogger.reportError(e)
        uiState.value = FeedState(
            listContentState = LoadingState,
            filtering = filtering,
        )
    }
}
