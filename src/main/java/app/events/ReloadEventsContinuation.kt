/*
 * Wraps the view model's event loading in a private suspend extension.
 */
package app.events

private suspend fun EventsViewModel.reloadEvents() {
    loadEvents()
}
