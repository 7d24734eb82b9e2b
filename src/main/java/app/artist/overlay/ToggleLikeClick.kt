/*
 * Click callback that passes the captured event's id to toggleLike.
 */
package app.artist.overlay

import eventmodel.EventItem

private class ToggleLikeClick(
    private val toggleLike: (String) -> Unit,
    private val event: EventItem
) : () -> Unit {
    override fun invoke() = toggleLike(event.id)
}
