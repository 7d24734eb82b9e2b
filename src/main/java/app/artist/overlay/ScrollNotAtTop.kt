/*
 * Predicate that is true once the scroll position is past zero.
 */
package app.artist.overlay

import androidx.compose.foundation.ScrollState

private class ScrollNotAtTop(private val scrollState: ScrollState) : () -> Boolean {
    override fun invoke(): Boolean = scrollState.value > 0
}
