/*
 * Back callback that calls pop on the given EventTracker.
 */
package app.artist.overlay

import navigation.EventTracker

internal class NavigateBackAction(private val navigator: EventTracker) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
