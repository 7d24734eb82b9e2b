/*
 * Retry callback that sends the view model a Load action for the overlay's event id.
 */
package app.artist.overlay

private class RetryClick(
    private val viewModel: ArtistOverlayViewModel,
    private val overlay: ArtistOverlay
) : () -> Unit {
    override fun invoke() {
        viewModel.consume(ArtistViewAction.Load(overlay.eventId))
    }
}
