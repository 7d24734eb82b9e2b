/*
 * Adapter that forwards every view action to the view model's consume.
 */
package app.artist.overlay

private class ViewActionConsumer(private val viewModel: ArtistOverlayViewModel) : (ArtistViewAction) -> Unit {
    override fun invoke(action: ArtistViewAction) {
        viewModel.consume(action)
    }
}
