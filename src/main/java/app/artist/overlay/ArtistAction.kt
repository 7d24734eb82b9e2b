/*
 * Lists the requests the artist overlay sends to ShowtimesViewModel, along with the overlay's load
 * states.
 */
package app.artist.overlay

/** What the overlay asks of ShowtimesViewModel. */
sealed interface ArtistAction {
    /** Asks again whether the review prompt may show (the overlay's merch promotion sends it). */
    data object Refresh : ArtistAction

    /**
     * Loads the event with this id into the overlay.
     */
    data class LoadEvent(val id: String) : ArtistAction

    /**
     * Toggles the liked state of the event with this id.
     */
    data class ToggleFavorite(val id: String) : ArtistAction
}

/** Sent by ShowtimesViewModel when the in-app review prompt should show. */
data object ShowReviewPrompt

/** The overlay before its event has loaded. */
data object LoadingState : EventState

/** The overlay after its event failed to load; retry loads it again. */
data object ErrorState : EventState
