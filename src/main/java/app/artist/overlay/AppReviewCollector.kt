/*
 * Suspend handler for artist overlay events that shows the app review dialog on a ShowReviewEvent
 * and ignores every other event.
 */
package app.artist.overlay

import androidx.compose.runtime.MutableState

private class AppReviewCollector(private val showAppReviewDialog: MutableState<Boolean>) : suspend (ArtistOverlayEvent) -> Unit {
    override suspend fun invoke(event: ArtistOverlayEvent) {
        if (event is ShowReviewEvent) {
            // show app review dialog
            showAppReviewDialog.value = true
        }
    }
}
