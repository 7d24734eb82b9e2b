package app.events

/**
 * Actions go through searchQueries so collectors see them in emit order.
 */
private suspend fun EventsViewModel.emitAction(action: Action) {
    searchQueries.emit(action)
}
