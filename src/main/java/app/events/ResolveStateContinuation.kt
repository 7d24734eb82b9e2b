package app.events

internal suspend fun EventsViewModel.resolveState() {
    uiState.value.let { state ->
        if (state is FeedState) {
            // Nothing reloads unless the feed has loaded content.
            val data = state.listContentState as? LoadedState<*> ?: return
            val results = data.data as SearchResultsContent
            // Reloads happen only when not every item is selected; the same rule applies to search
            // results.
            if (!results.listItems.filterAllSelected()) loadEvents()
        } else if (state is SearchState) {
            val data = state.listContentState
            if (data is LoadedState<*>) {
                val results = data.data as SearchContent
                if (!results.searchResults.filterAllSelected()) {
                    search(text = state.search)
                }
            }
        }
    }
}
