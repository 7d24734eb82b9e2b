package app.events

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun EventsViewModel.dispatchAction(action: Action) {
    when (action) {
        is ArtistAction -> loadEvents(action.filter)
        is Search2 -> search(action.search)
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
                        eventsRepository.getCache().add(action.id)
                        uiState.value = currentUiState.copy(alert = null)
                    }
                }
            }
        }
    }
}
