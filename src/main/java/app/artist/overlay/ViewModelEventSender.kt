/*
 * Suspend helper, run inside a coroutine scope, that sends the view model a Load action for the
 * overlay's event id.
 */
package app.artist.overlay

import kotlinx.coroutines.CoroutineScope

private class ViewModelEventSender(
    private val viewModel: ArtistOverlayViewModel,
    private val overlay: ArtistOverlay
) {
    suspend fun CoroutineScope.invoke() {
        viewModel.consume(ArtistViewAction.Load(overlay.eventId))
    }
}
